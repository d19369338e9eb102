package fileops

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.gallery.actions.ImageViewHolder
import com.RensaZo.Activities.media_activity
import com.RensaZo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Delete for good, favourite, share and set-as from the media grid's selection. */
@RunWith(RobolectricTestRunner::class)
class GridActionsTest {
    private val app = Device.setUp()
    private val trips = File(Device.root, "Pictures/Trips")

    private fun open(data: Int = 4): media_activity {
        Device.picture("Pictures/Trips/a.png")
        Device.picture("Pictures/Trips/b.png")
        val intent = Intent(app, media_activity::class.java).putExtra("path", trips.path).putExtra("data", data)
        val activity = Robolectric.buildActivity(media_activity::class.java, intent).setup().get()
        Device.settle { activity.getMediaAdapter()?.items?.isNotEmpty() == true }
        return activity
    }

    private fun names(activity: media_activity) = activity.getMediaAdapter()!!.items.filter { !it.isHeader }.map { it.name }

    /** Long-presses the cell of [name] and picks [action] in the selection's menu. */
    private fun act(activity: media_activity, name: String, action: Int) {
        val adapter = activity.getMediaAdapter()!!
        val list = activity.binding.recycler as RecyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val cell = list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.name == name }) as ImageViewHolder
        cell.b.thumbnail.performLongClick()
        adapter.actionCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode!!.menu.findItem(action))
    }

    @Test
    fun withTheTrashOffDeleteRemovesTheFileForGood() {
        app.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putBoolean("isTrashModeMedia", false).commit()
        val activity = open()
        act(activity, "a.png", R.id.action_delete)
        // Media management is allowed, so the app asks first, then sends the delete request.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this file for good?", ask.findViewById<TextView>(R.id.message)!!.text.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Device.agree(activity)
        Device.settle { names(activity) == listOf("b.png") }
        assertFalse(File(trips, "a.png").exists())
    }

    @Test
    fun aFavouriteShowsInTheFavouritesList() {
        val activity = open()
        act(activity, "b.png", R.id.action_favourite)
        Device.agree(activity)
        Device.settle { activity.getMediaAdapter()!!.actionMode == null }
        assertEquals(listOf("b.png"), names(open(data = 8)))
    }

    @Test
    fun shareAndSetAsSendTheFileAsContent() {
        val activity = open()
        act(activity, "a.png", R.id.action_share)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        act(activity, "a.png", R.id.menu_preview_set_as)
        val attach = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        assertEquals("content", attach.data!!.scheme)
        assertEquals("image/png", attach.type)
    }
}
