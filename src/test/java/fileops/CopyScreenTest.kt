package fileops

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.gallery.actions.AlbumAdapter
import app.photos.schema.MediaItem2
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import com.RensaZo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The copy screen: the selection goes into the album tapped, or into a new folder. */
@RunWith(RobolectricTestRunner::class)
class CopyScreenTest {
    private val app = Device.setUp()
    private val trips = File(Device.root, "Pictures/Trips")
    private val camera = File(Device.root, "DCIM/Camera")

    private fun open(isCopy: Boolean): copy_activity {
        val a = Device.picture("Pictures/Trips/a.png")
        Device.picture("DCIM/Camera/x.png")
        ShadowStatFs.registerStats(Device.root.path, 100_000, 100_000, 100_000)
        StorageAccessActivity.pendingFiles = arrayListOf(MediaItem2(null, a.name, a.path, trips.path, a.length(), 0, 0, 1, 0, false, false))
        val intent = Intent(app, copy_activity::class.java).putExtra("isCopyOperation", isCopy)
        val activity = Robolectric.buildActivity(copy_activity::class.java, intent).setup().get()
        Device.settle { (activity.binding.recyclerView.adapter as? AlbumAdapter)?.albums?.size == 2 }
        return activity
    }

    @Test
    fun aTapOnAnAlbumCopiesIntoItAndCloses() {
        val activity = open(isCopy = true)
        assertEquals("Copy to", activity.supportActionBar!!.title)
        val list = activity.binding.recyclerView
        val position = (list.adapter as AlbumAdapter).albums.indexOfFirst { it.path == camera.path }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Android 11 and up: the system asks the user to let the app change the files.
        Device.agree(activity)
        Device.settle { activity.isFinishing }
        assertEquals("File saved in the folder", ShadowToast.getTextOfLatestToast())
        assertTrue(File(camera, "a.png").exists())
        assertTrue(File(trips, "a.png").exists())
    }

    @Test
    fun aNewFolderTakesTheMovedFile() {
        val activity = open(isCopy = false)
        shadowOf(activity).clickMenuItem(R.id.copy_create_menu)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val create = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        create.performClick()
        // An empty name keeps the dialog open with its message.
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.folder_name)!!.setText("Best")
        create.performClick()
        Device.settle { activity.isFinishing }
        assertTrue(File(Device.root, "Best/a.png").exists())
        assertFalse(File(trips, "a.png").exists())
    }

    @Test
    fun withoutTheNotificationRightTheCopyAsksFirst() {
        shadowOf(app).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val activity = open(isCopy = true)
        copy_activity.startCopy(activity, camera.path)
        Device.agree(activity)
        Device.settle { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(File(camera, "a.png").exists())
    }
}
