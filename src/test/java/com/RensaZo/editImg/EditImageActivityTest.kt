package com.RensaZo.editImg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.RensaZo.R
import com.RensaZo.editImg.filter.image_filter_activity
import com.canhub.cropper.CropImageView
import device.MediaStoreProvider
import media.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The editor on a 400x200 picture whose top-left quarter is red and the rest blue. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImageActivityTest {
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Pictures")

    private fun picture(name: String): File {
        val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        for (x in 0 until 200) for (y in 0 until 100) bitmap.setPixel(x, y, Color.RED)
        folder.mkdirs()
        return File(folder, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private fun open(file: File) = Robolectric.buildActivity(edit_image_activity::class.java,
        Intent().putExtra("img_path", file.path).putExtra("img_name", file.name)).setup().get()

    private val image get() = edit_image_activity.editedBitmap!!

    private fun red(x: Int, y: Int) = image.getPixel(x * 10, y * 10) == Color.RED

    private fun shown(activity: Activity) = (activity.findViewById<ImageView>(R.id.img).drawable as BitmapDrawable).bitmap

    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The filter screen on the editor's image, once its strip has filled on its own thread (none and 13 filters). */
    private fun filterScreen(intent: Intent): image_filter_activity {
        val screen = Robolectric.buildActivity(image_filter_activity::class.java, intent).setup().get()
        val strip = screen.thumbnailFragment!!
        val deadline = System.currentTimeMillis() + 20000
        while (strip.items.size < 14 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        ShadowLooper.idleMainLooper()
        assertEquals(14, strip.adapter!!.itemCount)
        return screen
    }

    private fun pick(screen: image_filter_activity, position: Int) {
        val recycler = screen.thumbnailFragment!!.binding!!.recyclerView
        recycler.measure(2000, 200)
        recycler.layout(0, 0, 2000, 200)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.thumbnail).performClick()
    }

    private fun preview(screen: image_filter_activity) = (screen.binding!!.imageView.drawable as BitmapDrawable).bitmap

    @Before
    fun setUp() {
        // As on a phone, Download and the other public folders lie in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        MediaStoreProvider.install(RuntimeEnvironment.getApplication())
    }

    @Test
    fun rotateFlipAndCropChangeTheImageAsNamed() {
        val activity = open(picture("pic.png"))
        assertEquals(400, image.width)
        assertTrue(red(5, 5))

        tap(activity, R.id.ratate) // rotate left: the top-left quarter goes to the bottom-left
        assertEquals(200, image.width)
        assertTrue(red(5, 30) && !red(5, 5))
        tap(activity, R.id.effect) // rotate right: back as it was
        assertTrue(image.width == 400 && red(5, 5))
        tap(activity, R.id.flip) // mirror left to right
        assertTrue(red(35, 5) && !red(5, 5))
        tap(activity, R.id.scale) // mirror top to bottom
        assertTrue(red(35, 15) && !red(35, 5))

        tap(activity, R.id.crop)
        val dialog = ShadowDialog.getLatestDialog()
        val cropView = dialog.findViewById<CropImageView>(R.id.crop_image_view)
        cropView.cropRect = Rect(200, 100, 400, 200)
        dialog.findViewById<android.view.View>(R.id.crop_save).performClick()
        assertEquals(200, image.width)
        assertEquals(100, image.height)
        assertTrue(red(10, 5))
        assertTrue(!dialog.isShowing)
        assertEquals(image, shown(activity))

        // With no bitmap loaded, rotate left does nothing, as the other transforms.
        edit_image_activity.editedBitmap = null
        tap(activity, R.id.ratate)
        assertEquals(null, edit_image_activity.editedBitmap)
    }

    @Test
    fun filterAndSlidersChangeTheImageAndOkReturnsIt() {
        val editor = open(picture("pic.png"))
        tap(editor, R.id.filter)
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(image_filter_activity::class.java.name, started.intent.component!!.className)
        val screen = filterScreen(started.intent)
        val before = screen.originalImage.getPixel(300, 150)

        // Picking a filter (the third thumbnail) changes the picture that OK returns.
        pick(screen, 3)
        assertNotEquals(before, screen.finalImage!!.getPixel(300, 150))
        val filtered = screen.finalImage!!.getPixel(300, 150)

        // Brightness up by 50, applied once on release.
        val bar = screen.adjustFragment!!.binding.seekBar1
        bar.progress = 150
        screen.adjustFragment!!.onStopTrackingTouch(bar)
        val brighter = screen.finalImage!!.getPixel(300, 150)
        assertEquals(minOf(255, Color.blue(filtered) + 50), Color.blue(brighter))
        // Dragging again previews from the filtered picture, not on top of the released one.
        screen.adjustFragment!!.onProgressChanged(bar, 150, true)
        assertEquals(brighter, preview(screen).getPixel(300, 150))

        screen.findViewById<android.view.View>(R.id.filter_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(brighter, image.getPixel(300, 150))
        assertEquals(brighter, shown(editor).getPixel(300, 150))
    }

    @Test
    fun theThirdSliderSetsThePickedFiltersStrength() {
        open(picture("pic.png"))
        val screen = filterScreen(Intent())
        pick(screen, 3)
        val bar = screen.adjustFragment!!.binding.seekBar3
        bar.progress = 0 // strength 0: the original again, shown and returned
        screen.adjustFragment!!.onStopTrackingTouch(bar)
        assertEquals(screen.originalImage.getPixel(300, 150), screen.finalImage!!.getPixel(300, 150))
        assertEquals(screen.originalImage.getPixel(300, 150), preview(screen).getPixel(300, 150))
    }

    @Test
    fun noneAfterAFilterShowsTheOriginal() {
        open(picture("pic.png"))
        val screen = filterScreen(Intent())
        pick(screen, 3)
        pick(screen, 0)
        assertEquals(screen.originalImage.getPixel(300, 150), preview(screen).getPixel(300, 150))
    }

    @Test
    fun saveWritesANewFileThatTheMediaIndexLists() {
        val editor = open(picture("pic.png"))
        editor.onOptionsItemSelected(RoboMenuItem(R.id.save_edit))
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Edited Photos/pic~1.png")
        assertTrue(saved.exists())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(editor.isFinishing)
        val listed = ArrayBlockingQueue<List<String>>(1)
        MediaUtils.loadMediaList(0, 15, editor, null) { list, _ -> listed.offer(list.map { it.name }) }
        assertTrue(listed.poll(20, TimeUnit.SECONDS)!!.contains("pic~1.png"))
    }

    @Test
    fun aNameWithoutDotSavesAndAMissingPathOpensNothing() {
        open(picture("scan")).onOptionsItemSelected(RoboMenuItem(R.id.save_edit))
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Edited Photos/scan~1").exists())
        edit_image_activity.editedBitmap = null
        Robolectric.buildActivity(edit_image_activity::class.java, Intent()).setup()
        assertEquals(null, edit_image_activity.editedBitmap)
    }
}
