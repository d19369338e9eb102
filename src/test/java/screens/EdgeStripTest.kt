/*
 * Robolectric test of the preview's edge strips with Instant_Change on. It builds the preview over
 * three pictures and waits for the first page's next strip to be laid out. It then sends raw touch
 * events through the window's decor view at the strip's centre, first a drag and then a tap, and
 * checks the page after each.
 */
package screens

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.gallery.actions.MediaPagerAdapter
import app.photos.schema.MediaItem2
import app.preview.ImagePreviewFragment
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.preview_activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The preview's edge strips (Instant_Change): a tap changes page, a drag goes to the pager. */
@RunWith(RobolectricTestRunner::class)
class EdgeStripTest {
    private val app = Screens.setUp()

    @Test
    fun aTapOnTheNextStripAfterADragOnItChangesPage() {
        // Committed before the activity is built, so the preview sees the setting from its start.
        app.getSharedPreferences("Gallery_Preference", 0).edit().putBoolean("Instant_Change", true).commit()
        StorageAccessActivity.pendingItems = arrayListOf("a", "b", "c").mapIndexed { i, name ->
            val f = Screens.picture("DCIM/$name.png", 10 + i)
            MediaItem2(null, f.name, f.path, f.parent!!, f.length(), f.lastModified(), 0, 1, 3, false, false)
        }.let { ArrayList(it) }
        val activity = Robolectric.buildActivity(preview_activity::class.java,
            Intent(app, preview_activity::class.java).putExtra("path", StorageAccessActivity.pendingItems[0].path)).setup().get()
        val pager = activity.getBinding().viewPager
        Screens.settle { (pager.adapter as MediaPagerAdapter).fragments.isNotEmpty() }
        val strip = ((pager.adapter as MediaPagerAdapter).fragments[0] as ImagePreviewFragment).binding.swipeNext
        Screens.settle { strip.visibility == View.VISIBLE && strip.width > 0 }
        // Events go in through the decor view, so the point is in window coordinates.
        val at = IntArray(2).also { strip.getLocationInWindow(it) }
        val x = at[0] + strip.width / 2f
        val y = at[1] + strip.height / 2f
        fun touch(vararg steps: Pair<Int, Float>) {
            // All events of one gesture share this down time, and each step moves only y, by its
            // offset.
            val down = SystemClock.uptimeMillis()
            for ((action, dy) in steps) activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, action, x, y + dy, 0))
        }
        // A drag down the strip goes to the pager and keeps the page.
        touch(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
        // settle { true } runs one 50 ms step of the main looper, letting the gesture's posted
        // work finish.
        Screens.settle { true }
        assertEquals(0, pager.currentItem)
        // The next tap on the same strip is a click of its own.
        touch(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to 0f)
        Screens.settle { true }
        assertEquals(1, pager.currentItem)
    }
}
