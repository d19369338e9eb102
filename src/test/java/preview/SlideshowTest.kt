/*
 * Robolectric tests of the slideshow screen, driven on the paused main looper's fake clock. Each
 * test writes media files to external storage, hands them over through the static pending-items
 * list and starts the activity. It then advances time in whole seconds, so page changes, the end
 * of the show and looping fall at exact moments. One test watches CloseGuard for cursors left open
 * by background work.
 */
package preview

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.dispatch2.LambdaDispatch
import dalvik.system.CloseGuard
import app.photos.schema.MediaItem2
import app.slideshow.SlideshowPagerAdapter
import app.slideshow.VideoFragment
import app.transformers.SlideTransition25
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.slideShow.slideshow_activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import utils.TimeUtils
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGifInfoHandle::class])
class SlideshowTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Type 2 gets ten zero bytes in place of video data, and any other type gets a 40×30 PNG that
     * decodes. The file itself supplies the name, path, folder, size and time.
     */
    private fun item(name: String, type: Int): MediaItem2 {
        val f = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply { parentFile!!.mkdirs() }
        if (type == 2) f.writeBytes(ByteArray(10)) else ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f)
        return MediaItem2(null, f.name, f.path, f.parent!!, f.length(), f.lastModified(), 0, type, 3, false, false)
    }

    /**
     * pendingItems must be set before the activity is built, and the media extra names the first
     * item. setup() runs the activity to resumed, and idle(0) then runs what it posted for now.
     */
    private fun start(loop: Boolean, vararg items: MediaItem2): slideshow_activity {
        StorageAccessActivity.pendingItems = arrayListOf(*items)
        val intent = Intent(context, slideshow_activity::class.java).putExtra("media", items[0].path)
            .putExtra("IntervalTime", 2).putExtra("AnimationType", 3).putExtra("LoopSlideshow", loop)
        return Robolectric.buildActivity(slideshow_activity::class.java, intent).setup().get().also { idle(0) }
    }

    /**
     * Advances the main looper's clock and runs every task due by then.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun movesOnAfterTheIntervalAndStopsAtTheEnd() {
        val activity = start(false, item("a.png", 1), item("b.png", 1))
        assertTrue(activity.slideshowRunning)
        assertEquals("a.png", activity.supportActionBar!!.title)
        // At one second the two-second interval has not passed, so the first page stays; by four
        // seconds it has moved once. After eight seconds the show, which does not loop, stays on
        // the last page, stops and shows the toast.
        idle(1)
        assertEquals(0, activity.binding.viewPager.currentItem)
        idle(3)
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertEquals("b.png", activity.supportActionBar!!.title)
        idle(4)
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertFalse(activity.slideshowRunning)
        assertEquals("Slideshow ended.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loopsBackToTheFirstItem() {
        val activity = start(true, item("a.png", 1), item("b.png", 1))
        idle(8)
        assertTrue(activity.slideshowRunning)
        assertEquals(0, activity.binding.viewPager.currentItem)
    }

    @Test
    fun showsVideoItems() {
        val activity = start(false, item("v.mp4", 2), item("b.png", 1))
        val page = (activity.binding.viewPager.adapter as SlideshowPagerAdapter).fragments[0] as VideoFragment
        // Once its surface is there, the shown video page builds its player (the host's TextureView
        // makes no surface, so the test hands one over as the view would).
        page.binding.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 100, 100)
        assertNotNull(page.player)
        assertEquals(View.VISIBLE, page.binding.root.visibility)
        assertEquals(TimeUtils.formatDuration(0), page.binding.durationText.text.toString())
        // Play, then a second tap pauses.
        page.binding.playButton.performClick()
        assertTrue(page.player!!.playWhenReady)
        page.binding.playButton.performClick()
        assertFalse(page.player!!.playWhenReady)
        // When the page's texture view leaves the window, its SurfaceTexture is released.
        var released = false
        page.binding.textureView.setSurfaceTexture(object : SurfaceTexture(false) {
            override fun release() { released = true; super.release() }
        })
        (page.binding.textureView.parent as ViewGroup).removeView(page.binding.textureView)
        assertTrue(released)
    }

    @Test
    fun videoDurationLookupClosesItsCursor() {
        val leaks = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val reporter = CloseGuard.getReporter()
        // The reporter is global. Only reports whose opening stack passed through LambdaDispatch
        // count, and the finally block restores the old reporter.
        CloseGuard.setReporter { _, site -> if (site.stackTrace.any { it.className == LambdaDispatch::class.java.name }) leaks.add(site) }
        try {
            val activity = start(false, item("v.mp4", 2), item("b.png", 1))
            val page = (activity.binding.viewPager.adapter as SlideshowPagerAdapter).fragments[0] as VideoFragment
            // Waits for the page's background duration lookup; collected cursors it left open are reported.
            page.durationSeconds = -1
            repeat(100) { if (page.durationSeconds == -1) { Thread.sleep(20); idle(0) } }
            // Repeated collection and finalization give unreferenced cursors the chance to report
            // through CloseGuard before the check.
            repeat(10) { System.gc(); System.runFinalization() }
            assertTrue(leaks.isEmpty())
        } finally {
            CloseGuard.setReporter(reporter)
        }
    }

    @Test
    fun eachAnimationMovesThePagesItsOwnWay() {
        val options = TimeUtils.getSortOptions()
        assertEquals((0..29).toList(), options.map { it.value })
        val page = View(context).apply { layout(0, 0, 100, 200) }
        // Values 0 to 29 map to SlideTransitionN classes, except that 26 loads the class for 25.
        // Values 25 and 26 are built with constructor arguments 0 and 1.
        val classes = (0..29).map { v -> Class.forName("app.transformers.SlideTransition" + (if (v == 26) 25 else v)) }
        val moves = (0..29).map { v ->
            val transition = if (v == 25 || v == 26) SlideTransition25(v - 25) else classes[v].getDeclaredConstructor().newInstance()
            // Each transition places the same 100×200 view at -0.5 and 0.5 and records eleven
            // properties each time. The view is not reset between transitions.
            listOf(-0.5f, 0.5f).flatMap { p ->
                (transition as androidx.viewpager.widget.ViewPager.PageTransformer).transformPage(page, p)
                with(page) { listOf(alpha, translationX, translationY, translationZ, scaleX, scaleY, rotation, rotationX, rotationY, pivotX, pivotY) }
            }
        }
        // Thirty distinct lists mean no two animations leave the view the same way.
        assertEquals(30, moves.toSet().size)
    }
}
