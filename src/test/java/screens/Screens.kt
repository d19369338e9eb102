/*
 * Shared helpers for the screen tests: a fresh app with MediaStoreProvider installed and
 * permissions granted, pictures with fixed modification times, and waiting that mixes fake
 * main-looper time with real sleeps for background threads. confirmAndAgree finishes actions that
 * need consent by clicking through dialogs and answering the provider's request.
 */
package screens

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Environment
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.RensaZo.dataBase.AppDatabase
import device.MediaStoreProvider
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Calendar
import javax.imageio.ImageIO

/** What the screen tests share: a fresh device with pictures on its storage, and waiting for the screen. */
object Screens {
    /**
     * A getter, so it is read from Environment on every use.
     */
    val root: File get() = Environment.getExternalStorageDirectory()

    /** A first install with the media provider and these permissions (by default the read ones) granted. */
    fun setUp(
        vararg permissions: String = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        ),
    ): Application {
        // The database singleton is closed and cleared, so no instance from an earlier test is
        // reused.
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        MediaStoreProvider.install(app)
        shadowOf(app).grantPermissions(*permissions)
        return app
    }

    /** A small PNG at path (under external storage), modified on March [day], 2024 at [hour]. */
    fun picture(path: String, day: Int, hour: Int = 10): File {
        val file = File(root, path).apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file)
        // clear() zeroes every Calendar field first, so minutes, seconds and milliseconds are 0 in
        // the default time zone.
        file.setLastModified(Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, day, hour, 0) }.timeInMillis)
        return file
    }

    /** Runs the main looper (and its frames) while background loads finish, until [done]. */
    fun settle(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 300 rounds. Each advances main-looper time by 50 ms, checks done, then sleeps 20
        // ms of real time so background threads can progress.
        repeat(300) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("the screen never got there", done())
    }

    /** The views of a list's rows as laid out now. */
    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** Confirms the app's dialogs the step shows, then agrees to the MediaStore request it sent. */
    fun confirmAndAgree(activity: Activity) {
        while (true) {
            // Stops at the first latest dialog that is not an androidx AlertDialog or is no longer
            // showing.
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: break
            if (!dialog.isShowing) break
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle { true }
        }
        // The last IntentSender the activity started is the request to agree to. Agreeing must
        // succeed, and RESULT_OK is then delivered with that request's code.
        val request = shadowOf(activity).lastIntentSenderRequest
        assertTrue(MediaStoreProvider.install(activity).agree(request.intentSender))
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
    }
}
