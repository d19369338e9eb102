package fileops

import android.Manifest
import android.os.Environment
import android.os.Looper
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import com.RensaZo.dataBase.AppDatabase
import media.MediaUtils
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
import java.util.Calendar
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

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
    fun aCopyKeepsTheSourceDateUnlessTheSettingSaysNow() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        val date = Calendar.getInstance().apply { clear(); set(2026, Calendar.NOVEMBER, 1, 9, 0) }.timeInMillis
        File(trips, "a.png").setLastModified(date)
        File(trips, "b.png").setLastModified(date)
        start(true, "a.png")
        awaitToast()
        assertEquals(date, File(camera, "a.png").lastModified())
        // The destination's grid (grouped by day modified by default) lists the copy under that day.
        val grid = ArrayBlockingQueue<List<String>>(1)
        MediaUtils.loadMediaList(4, 15, activity, camera.path) { list, _ -> grid.put(list.map { if (it.isHeader) "[${it.name}]" else it.name }) }
        assertEquals(listOf("[01.11.2026]", "a.png"), grid.poll(20, TimeUnit.SECONDS))

        // "Use the current date": the copy is dated now.
        activity.getSharedPreferences("Gallery_Preference", 0).edit().putBoolean("keep_last_modified", false).apply()
        ShadowToast.reset()
        val before = System.currentTimeMillis() - 1000
        start(true, "b.png")
        awaitToast()
        assertTrue(File(camera, "b.png").lastModified() >= before)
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
