package fileops

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.gallery.actions.AlbumAdapter
import com.RensaZo.Activities.album_activity
import com.RensaZo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Renaming an album from the album screen's selection. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScannerShadow::class])
class RenameTest {
    private val app = Device.setUp()

    private fun renameDialog(): Pair<album_activity, AlertDialog> {
        Device.picture("Pictures/Trips/a.png")
        Device.picture("DCIM/Camera/x.png")
        val activity = Robolectric.buildActivity(album_activity::class.java).setup().get()
        val list = activity.binding.albumRecycler
        Device.settle { ((list.adapter as? AlbumAdapter)?.itemCount ?: 0) == 2 && !activity.isLoading }
        val adapter = list.adapter as AlbumAdapter
        val trips = adapter.albums.indexOfFirst { it.name == "Trips" }
        list.findViewHolderForAdapterPosition(trips)!!.itemView.performLongClick()
        adapter.actionCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode!!.menu.findItem(R.id.rename))
        // The buttons get their listeners once the dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.ok(name: String): String {
        findViewById<TextView>(R.id.rename_edittext)!!.text = name
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return findViewById<TextView>(R.id.rename_message)!!.text.toString()
    }

    @Test
    fun theFolderAndItsAlbumTakeTheNewName() {
        val (activity, dialog) = renameDialog()
        assertEquals("Trips", dialog.findViewById<TextView>(R.id.rename_edittext)!!.text.toString())
        dialog.ok("Holidays")
        Device.settle { !dialog.isShowing }
        val renamed = File(Device.root, "Pictures/Holidays")
        assertTrue(File(renamed, "a.png").exists())
        assertFalse(File(Device.root, "Pictures/Trips").exists())
        val album = (activity.binding.albumRecycler.adapter as AlbumAdapter).albums.single { it.path == renamed.path }
        assertEquals("Holidays", album.name)
        assertEquals(File(renamed, "a.png").path, album.coverPath)
    }

    @Test
    fun aWrongNameKeepsTheDialogOpenWithItsReason() {
        val (_, dialog) = renameDialog()
        File(Device.root, "Pictures/Old").mkdirs()
        assertEquals("Enter a name.", dialog.ok(" "))
        assertEquals("This name cannot be used.", dialog.ok("a/b"))
        assertEquals("A file or folder with this name is already there.", dialog.ok("Old"))
        assertTrue(dialog.isShowing)
        assertTrue(File(Device.root, "Pictures/Trips/a.png").exists())
    }
}
