package fileops

import android.Manifest
import android.os.Environment
import android.os.Looper
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import device.MediaStoreProvider
import models.MediaFileEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The copy and move job from the free-space check to the files in the folder. */
@RunWith(RobolectricTestRunner::class)
class CopyTaskTest {
    private lateinit var activity: copy_activity
    private val root = Environment.getExternalStorageDirectory()
    private val trips = File(root, "Pictures/Trips")
    private val camera = File(root, "DCIM/Camera")

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(copy_activity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        MediaStoreProvider.install(activity)
        trips.mkdirs()
        camera.mkdirs()
        ShadowStatFs.registerStats(camera.path, 100_000, 100_000, 100_000)
        File(trips, "a.png").writeText("a")
        File(trips, "b.png").writeText("b")
    }

    private fun entries(vararg names: String) =
        ArrayList(names.map { MediaFileEntry(File(trips, it).path, it) })

    private fun start(isCopy: Boolean, vararg names: String) =
        StorageAccessActivity.checkFreeSpaceBeforeCopy(activity, camera.path, entries(*names), activity.progressListener, isCopy, true, false)

    // The job runs on a background thread and ends with a toast on the main thread.
    private fun awaitToast(): String {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no toast")
    }

    @Test
    fun moveTakesTheFileAway() {
        start(false, "a.png")
        assertEquals("File saved in the folder", awaitToast())
        assertEquals("a", File(camera, "a.png").readText())
        assertFalse(File(trips, "a.png").exists())
    }

    @Test
    fun aClashAsksAndKeepsBothWhenTold() {
        File(camera, "a.png").writeText("old")
        start(true, "a.png", "b.png")
        shadowOf(Looper.getMainLooper()).idle()
        // The walk stops at the clash until the dialog is answered.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertFalse(File(camera, "b.png").exists())
        dialog.findViewById<android.widget.RadioButton>(com.RensaZo.R.id.conflict_keep_both)!!.isChecked = true
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Files saved in the folder", awaitToast())
        assertEquals("old", File(camera, "a.png").readText())
        assertEquals("a", File(camera, "a(1).png").readText())
        assertEquals("b", File(camera, "b.png").readText())
    }

    @Test
    fun tooLittleSpaceRefusesTheCopy() {
        ShadowStatFs.registerStats(camera.path, 10, 0, 0)
        start(true, "a.png")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough space"))
        assertFalse(File(camera, "a.png").exists())
    }
}
