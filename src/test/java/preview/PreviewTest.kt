/*
 * Drives the media preview screen under Robolectric with four real files written under external
 * storage. setUp builds a PNG, a GIF, an SVG and a ten-byte d.mp4, looks up each one's MediaStore
 * id, and puts the list in the static StorageAccessActivity.pendingItems. Each test then starts
 * preview_activity on the first item's path and works the pager, its fragments and the options
 * menu. idle runs queued main-looper work, and waitFor polls for results that other threads
 * produce. pendingItems and pendingFiles are static state shared with the activity, so setUp must
 * fill them before start is called.
 */
package preview

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import app.gallery.actions.MediaPagerAdapter
import app.photos.schema.MediaItem2
import app.preview.ImagePreviewFragment
import app.preview.VideoFragment
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.preview_activity
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import android.content.pm.ActivityInfo
import com.RensaZo.R
import com.RensaZo.Activities.copy_activity
import com.RensaZo.Activities.settings_activity
import com.RensaZo.editImg.edit_image_activity
import com.RensaZo.slideShow.slideshow_activity
import org.robolectric.shadows.ShadowDialog
import android.view.WindowManager
import com.alexvasilkov.gestures.views.GestureImageView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGifInfoHandle::class])
class PreviewTest {
    /**
     * The same application instance backs the content resolver queries in item() and the shared
     * preferences that tests write.
     */
    private val context = RuntimeEnvironment.getApplication() as Context
    private val root = Environment.getExternalStorageDirectory()

    /**
     * Writes the file, then wraps it in a MediaItem2. A null format writes ten zero bytes and
     * "svg" writes a 40x30 red rectangle. Any other format goes to ImageIO, so "png" and "gif"
     * give a 40x30 all-black image. If no MediaStore row matches the path, the id is null.
     */
    private fun item(path: String, type: Int, format: String?): MediaItem2 {
        // Each path here has a directory part, so parentFile is non-null. mkdirs returning false
        // for an existing DCIM is harmless.
        val f = File(root, path).apply { parentFile!!.mkdirs() }
        when (format) {
            null -> f.writeBytes(ByteArray(10))
            "svg" -> f.writeText("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"30\"><rect width=\"40\" height=\"30\" fill=\"red\"/></svg>")
            else -> ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, f)
        }
        // The item's id is its MediaStore id, as the loaders give it.
        val id = context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_id"), "_data = ?", arrayOf(f.path), null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        // Length and lastModified are read after writing, so they match the file on disk.
        return MediaItem2(id, f.name, f.path, f.parent!!, f.length(), f.lastModified(), 0, type, 3, false, false)
    }

    @Before
    fun setUp() {
        // The provider is installed before any item is built, because item() queries the external
        // files URI for each new file's id.
        MediaStoreProvider.install(context)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        // This order fixes the page indices 0 to 3 that every test and page() rely on.
        StorageAccessActivity.pendingItems = arrayListOf(
            item("DCIM/a.png", 1, "png"), item("DCIM/b.gif", 4, "gif"), item("DCIM/c.svg", 8, "svg"), item("DCIM/d.mp4", 2, null),
        )
    }

    /**
     * setup() runs create, start, resume and visible. The controller is returned so a test can
     * reach the activity through get().
     */
    private fun start(path: String) = Robolectric.buildActivity(preview_activity::class.java, Intent(context, preview_activity::class.java).putExtra("path", path)).setup()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds (Glide and the page tasks run on threads). */
    private fun waitFor(condition: () -> Boolean): Boolean {
        // At worst this takes 100 rounds of 50 ms, about five seconds, before it gives up and
        // returns false. The condition is checked after each idle, so results posted to the main
        // looper are seen.
        repeat(100) {
            idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Pages come from the adapter's fragments list, indexed in pendingItems order.
     */
    private fun page(activity: preview_activity, i: Int) = (activity.getBinding().viewPager.adapter as MediaPagerAdapter).fragments[i]

    @Test
    fun imageGifSvgAndVideoPagesComeUpAndSwipeChangesPage() {
        val activity = start(StorageAccessActivity.pendingItems[0].path).get()
        idle()
        val pager = activity.getBinding().viewPager
        // There is one page per pending item.
        assertEquals(4, pager.adapter!!.count)
        val image = page(activity, 0) as ImagePreviewFragment
        assertTrue(waitFor { (image.binding.photoView as GestureImageView).drawable != null })
        pager.currentItem = 1
        val gif = page(activity, 1) as ImagePreviewFragment
        assertTrue(waitFor { gif.binding.gifFrame.visibility == View.VISIBLE })
        pager.currentItem = 2
        val svg = page(activity, 2) as ImagePreviewFragment
        assertTrue(waitFor { svg.binding.photoView.drawable is PictureDrawable })
        pager.currentItem = 3
        idle()
        assertEquals("d.mp4", activity.getCurrentMedia()!!.name)
        // The first click only creates the player, so player is non-null but not yet playing.
        val video = page(activity, 3) as VideoFragment
        // The first tap on play builds the player, the next one plays.
        video.binding.playButton.performClick()
        assertTrue(video.player != null)
        video.binding.playButton.performClick()
        assertTrue(video.player!!.playWhenReady)
        // Playback must leave FLAG_KEEP_SCREEN_ON set on the activity window.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // A third tap pauses the playing video.
        video.binding.playButton.performClick()
        assertFalse(video.player!!.playWhenReady)
    }

    @Test
    fun tapTogglesFullScreenEdgeTapChangesPageSwipeDownCloses() {
        // commit() writes synchronously, so the value is stored before start() creates the
        // activity.
        context.getSharedPreferences("Gallery_Preference", 0).edit().putBoolean("Instant_Change", true).commit()
        val controller = start(StorageAccessActivity.pendingItems[0].path)
        val activity = controller.get()
        idle()
        val image = page(activity, 0) as ImagePreviewFragment
        // The first tap enters full screen and hides the action bar, and the second tap leaves it.
        image.binding.photoView.performClick()
        idle()
        assertTrue(activity.fullScreen)
        assertFalse(activity.supportActionBar!!.isShowing)
        image.binding.photoView.performClick()
        assertFalse(activity.fullScreen)
        assertEquals(View.VISIBLE, image.binding.swipeNext.visibility)
        image.binding.swipeNext.performClick()
        idle()
        assertEquals(1, activity.getBinding().viewPager.currentItem)
        val now = android.os.SystemClock.uptimeMillis()
        // Down at y=100 and up at y=400, 50 ms later, gives a 300-pixel downward move with no
        // sideways motion. Afterwards the activity is finishing.
        image.handleTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        image.handleTouch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 400f, 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuEntriesGiveTheirResults() {
        val activity = start(StorageAccessActivity.pendingItems[0].path).get()
        idle()
        val shadow = shadowOf(activity)
        // Each call consumes the next started intent, so a call sees only what its own click
        // launched, or null.
        fun clicked(id: Int): Intent? {
            shadow.clickMenuItem(id)
            idle()
            return shadow.nextStartedActivity
        }
        assertEquals(edit_image_activity::class.java.name, clicked(R.id.menu_preview_edit)!!.component!!.className)
        assertEquals(settings_activity::class.java.name, clicked(R.id.menu_preview_settings)!!.component!!.className)
        clicked(R.id.menu_preview_copy).let {
            assertEquals(copy_activity::class.java.name, it!!.component!!.className)
            assertTrue(it.getBooleanExtra("isCopyOperation", false))
        }
        assertFalse(clicked(R.id.menu_preview_move)!!.getBooleanExtra("isCopyOperation", true))
        // Move leaves pendingFiles holding just the current item.
        assertEquals("a.png", StorageAccessActivity.pendingFiles.single().name)
        // Drains earlier for-result starts so the following peek sees only the set-as request.
        while (shadow.nextStartedActivityForResult != null) continue
        shadow.clickMenuItem(R.id.menu_preview_set_as)
        assertTrue(waitFor { shadow.peekNextStartedActivityForResult() != null })
        shadow.nextStartedActivityForResult.let {
            assertEquals(100, it.requestCode)
            // The started intent carries an ATTACH_DATA intent inside EXTRA_INTENT.
            assertEquals("android.intent.action.ATTACH_DATA", (it.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        }
        shadow.clickMenuItem(R.id.menu_preview_fav)
        // Favorite goes through an intent sender rather than an activity start, with request code
        // 103.
        assertEquals(103, shadow.lastIntentSenderRequest.requestCode)
        shadow.clickMenuItem(R.id.menu_preview_info)
        val info = ShadowDialog.getLatestDialog()
        assertEquals("a.png", info.findViewById<TextView>(R.id.name).text.toString())
        // 40 x 30 is 1200 pixels, or 0.0012 MP, which shows with one decimal as 0.0.
        assertEquals("40 x 30 (0.0 MP)", info.findViewById<TextView>(R.id.info_resolution).text.toString())
        shadow.clickMenuItem(R.id.menu_preview_orient_land)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        shadow.clickMenuItem(R.id.menu_preview_rot_90)
        // The 90-degree rotation is stored on the current page's userRotation.
        assertEquals(90, (page(activity, 0) as ImagePreviewFragment).userRotation)
        // The slideshow dialog starts the slideshow from the current item.
        shadow.clickMenuItem(R.id.menu_preview_slideshow)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.interval_input).setText("2")
        dialog.findViewById<View>(R.id.slideshow_start).performClick()
        shadow.nextStartedActivity.let {
            assertEquals(slideshow_activity::class.java.name, it.component!!.className)
            assertEquals(2, it.getIntExtra("IntervalTime", 0))
            // The interval typed in the dialog arrives as IntervalTime. AnimationType comes out as
            // 1 with nothing chosen in the dialog.
            assertEquals(1, it.getIntExtra("AnimationType", -1))
            assertEquals(StorageAccessActivity.pendingItems[0].path, it.getStringExtra("media"))
        }
        // An approved delete takes the item out of the pager.
        shadow.callOnActivityResult(101, android.app.Activity.RESULT_OK, null)
        idle()
        // The list drops from four items to three, and b.gif moves into index 0 and becomes
        // current.
        assertEquals(3, activity.getMediaList().size)
        assertEquals("b.gif", activity.getCurrentMedia()!!.name)
    }
}
