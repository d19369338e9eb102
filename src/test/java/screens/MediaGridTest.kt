/*
 * Robolectric tests of one album's media grid. Before each test, four pictures are written: a at
 * 09:00 and b at 11:00 on 10 March, c on 12 March, and x in another album. Tests open
 * media_activity on Trips and wait for the adapter to fill; names() renders headers in brackets,
 * so a whole grid compares as one list. Input comes from menu clicks, dialog buttons, taps on
 * cells found by adapter position and hand-built pinch events. Results are read from the adapter,
 * layout manager, preferences, started intents and provider.
 */
package screens

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.actions.ImageViewHolder
import app.photos.schema.MediaItem2
import com.RensaZo.Activities.media_activity
import com.RensaZo.Activities.preview_activity
import com.RensaZo.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The media grid of one album: headers, menu, tap, selection and pick mode. */
@RunWith(RobolectricTestRunner::class)
class MediaGridTest {
    private val app = Screens.setUp()
    private val trips = File(Screens.root, "Pictures/Trips")

    @Before
    fun pictures() {
        Screens.picture("Pictures/Trips/a.png", 10, 9)
        Screens.picture("Pictures/Trips/b.png", 10, 11)
        Screens.picture("Pictures/Trips/c.png", 12)
        Screens.picture("DCIM/Camera/x.png", 11)
    }

    /**
     * The album path and data 4 are set on whatever intent is passed, so extras a test added are
     * kept. The wait ends once the adapter has any item.
     */
    private fun open(intent: Intent = Intent(), album: File = trips): media_activity {
        intent.setClass(app, media_activity::class.java).putExtra("path", album.path).putExtra("data", 4)
        val activity = Robolectric.buildActivity(media_activity::class.java, intent).setup().get()
        Screens.settle { activity.getMediaAdapter()?.items?.isNotEmpty() == true }
        return activity
    }

    private fun names(activity: media_activity) =
        activity.getMediaAdapter()?.items?.map { if (it.isHeader) "[${it.name}]" else it.name }

    /**
     * Waits until the whole list, headers included, equals expected; settle fails the test if it
     * never does.
     */
    private fun reload(activity: media_activity, expected: List<String>) = Screens.settle { names(activity) == expected }

    /**
     * Position 0 is a header, so cells start at 1. The cast fails if the row at that position is
     * not laid out or is a header.
     */
    private fun cell(activity: media_activity, position: Int) =
        (activity.binding.recycler.findViewHolderForAdapterPosition(position) as ImageViewHolder).b.thumbnail

    @Test
    fun albumShowsItsItemsUnderDateHeaders() {
        val activity = open()
        // Default order: newest modified first, one header per day, newest day first.
        assertEquals(listOf("[12.03.2024]", "c.png", "[10.03.2024]", "b.png", "a.png"), names(activity))
        assertEquals("Trips", activity.supportActionBar!!.title)
        val rows = Screens.rows(activity.binding.recycler)
        assertEquals("12.03.2024", rows[0].findViewById<TextView>(R.id.title).text.toString())
        val grid = activity.binding.recycler.layoutManager as GridLayoutManager
        // A header takes the whole row, and an item takes one span.
        assertEquals(grid.spanCount, grid.spanSizeLookup.getSpanSize(0))
        assertEquals(1, grid.spanSizeLookup.getSpanSize(1))
        assertFalse(Screens.visible(activity, R.id.emptyText))
        // The fast scroller's popup: a header row shows the date of the item below it.
        assertEquals("12 March 2024", activity.getMediaAdapter()!!.onChange(0).toString())
    }

    @Test
    fun sortGroupColumnsAndResetChangeTheGrid() {
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.action_sort)
        var dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<android.widget.RadioButton>(R.id.sortName)!!.performClick()
        dialog.findViewById<android.widget.RadioButton>(R.id.sortAscending)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Name ascending reorders only within a day, putting a before b on the 10th. The days keep
        // their newest-first order.
        reload(activity, listOf("[12.03.2024]", "c.png", "[10.03.2024]", "a.png", "b.png"))

        shadowOf(activity).clickMenuItem(R.id.action_group)
        val group = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        group.findViewById<android.widget.RadioButton>(R.id.group1).performClick()
        group.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // group1 drops the date headers for a single Images header over all three files, still
        // sorted by name.
        reload(activity, listOf("[Images]", "a.png", "b.png", "c.png"))

        val grid = activity.binding.recycler.layoutManager as GridLayoutManager
        // spanMinus makes the count 4, two spanPlus clicks leave it at 3, and the last count is
        // saved under Media_Span_Port.
        shadowOf(activity).clickMenuItem(R.id.spanMinus)
        assertEquals(4, grid.spanCount)
        shadowOf(activity).clickMenuItem(R.id.spanPlus)
        shadowOf(activity).clickMenuItem(R.id.spanPlus)
        assertEquals(3, grid.spanCount)
        assertEquals(3, app.getSharedPreferences("Gallery_Preference", 0).getInt("Media_Span_Port", 0))

        // Once confirmed, reset brings back the default newest-first order with day headers.
        shadowOf(activity).clickMenuItem(R.id.spanReset)
        dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        reload(activity, listOf("[12.03.2024]", "c.png", "[10.03.2024]", "b.png", "a.png"))
    }

    @Test
    fun thumbnailsFillTheirSquareOnlyWithCropOn() {
        // An 800×600 picture is wider than the square cell, so crop and fit give different
        // rectangles.
        val wide = File(Screens.root, "Pictures/Wide").apply { mkdirs() }
        ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", File(wide, "w.png"))
        // Where the picture stands in its cell: the drawable's bounds through the view's matrix.
        fun shown(crop: Boolean): Pair<RectF, Int> {
            app.getSharedPreferences("Gallery_Preference", 0).edit().putBoolean("Center_Crop_Thumb", crop).commit()
            val activity = open(album = wide)
            // Position 1 is the album's only cell, and the wait covers the image load.
            Screens.settle { (cell(activity, 1).drawable?.intrinsicWidth ?: -1) > 0 }
            val view = cell(activity, 1)
            val d = view.drawable
            return RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()).also { view.imageMatrix.mapRect(it) } to view.height
        }
        val (filled, side) = shown(true)
        // With crop on, the mapped rectangle reaches or passes every edge of the square.
        assertTrue(filled.top <= 0f && filled.bottom >= side && filled.left <= 0f && filled.right >= side)
        // Off: the whole picture, its width across the square, the cell's background above and below.
        val (fitted, side2) = shown(false)
        assertEquals(side2.toFloat(), fitted.width(), 1f)
        // Fitted into a square of side 300, a 4:3 picture would be 300 wide and 225 tall, leaving
        // 37.5 above and below.
        assertTrue(fitted.top > 0f && fitted.bottom < side2)
    }

    // Two fingers on a row, [gaps] apart step by step (the first gap at DOWN), then lifted.
    private fun pinch(view: View, vararg gaps: Float) {
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun send(action: Int, gap: Float, count: Int = 2) {
            // The pointers sit at equal distances either side of x = 160, so a gap of 600 gives x
            // = -140 and 460, both at y = 200.
            val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 160 + (it - 0.5f) * gap; y = 200f } }
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        // DOWN carries only the first pointer (count 1), and POINTER_DOWN adds the second at index
        // 1, encoded in the action's index bits. MOVEs then change the gap, and the pointers lift
        // in reverse order.
        send(MotionEvent.ACTION_DOWN, gaps[0], 1)
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), gaps[0])
        gaps.drop(1).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), gaps.last())
        send(MotionEvent.ACTION_UP, gaps.last(), 1)
    }

    @Test
    fun pinchInAddsAColumnAndPinchOutTakesOneOff() {
        val activity = open()
        val grid = activity.binding.recycler.layoutManager as GridLayoutManager
        // Fingers closing from 600 to 200 apart add a column and save it; opening from 200 to 600
        // takes one off again.
        pinch(activity.binding.recycler, 600f, 500f, 400f, 300f, 200f)
        assertEquals(4, grid.spanCount)
        assertEquals(4, app.getSharedPreferences("Gallery_Preference", 0).getInt("Media_Span_Port", 0))
        pinch(activity.binding.recycler, 200f, 300f, 400f, 500f, 600f)
        assertEquals(3, grid.spanCount)
    }

    @Test
    fun tapOpensThePreviewAndInPickModeReturnsTheItem() {
        val activity = open()
        // Cell 1 is c.png, the newest file.
        cell(activity, 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(preview_activity::class.java.name, started.component!!.className)
        assertEquals(File(trips, "c.png").path, started.getStringExtra("path"))
        // The preview pages through the album's files only, not its date headers.
        val preview = Robolectric.buildActivity(preview_activity::class.java, started).setup().get()
        assertEquals(listOf("c.png", "b.png", "a.png"), preview.getMediaList().map { it.name })

        // With get_image_intent, the same tap finishes the screen with RESULT_OK and puts the item
        // in picked_media_list.
        val picker = open(Intent().putExtra("get_image_intent", true))
        cell(picker, 1).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("picked_media_list") as ArrayList<MediaItem2>
        assertEquals(listOf("c.png"), picked.map { it.name })
    }

    @Test
    fun multiPickKeepsTheActionModeAndReturnsTheSelection() {
        val picker = open(Intent().putExtra("get_image_intent", true).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
        val adapter = picker.getMediaAdapter()!!
        // In multi-pick mode taps select: position 1 is c.png and 3 is b.png, as 2 is the header
        // for the 10th. The pick action is invoked through the adapter's action callback.
        cell(picker, 1).performClick()
        cell(picker, 3).performClick()
        adapter.actionCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode!!.menu.findItem(R.id.action_pick))
        assertTrue(picker.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("picked_media_list") as ArrayList<MediaItem2>
        assertEquals(setOf("c.png", "b.png"), picked.map { it.name }.toSet())
    }

    @Test
    fun longPressSelectsAndTheActionModeDeletesTheSelection() {
        val activity = open()
        val adapter = activity.getMediaAdapter()!!
        // Position 3 is b.png. A long press starts selection, and the counter shows the number
        // selected over the album's three files; the tap at 4 then adds a.png.
        cell(activity, 3).performLongClick()
        assertEquals("1 / 3", adapter.counterView!!.text.toString())
        cell(activity, 4).performClick()
        assertEquals("2 / 3", adapter.counterView!!.text.toString())

        adapter.actionCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode!!.menu.findItem(R.id.action_delete))
        Screens.confirmAndAgree(activity)

        // The header for the 10th stays even though both of its files are gone.
        assertEquals(listOf("[12.03.2024]", "c.png", "[10.03.2024]"), names(activity))
        // MATCH_ONLY returns trashed rows only, so the two deleted files were moved to the trash,
        // not removed.
        val trashed = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY) }
        app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_data"), trashed, null)!!.use {
            val paths = generateSequence { if (it.moveToNext()) File(it.getString(0)).name else null }.toSet()
            assertEquals(setOf("a.png", "b.png"), paths)
        }
    }

    @Test
    fun aSlideshowIntervalTooLongForAnIntShowsTheErrorAndStartsNothing() {
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val dialog = ShadowDialog.getLatestDialog()
        // 12345678901 is above Int.MAX_VALUE (2147483647), and the dialog rejects it with the same
        // error text as an empty or zero interval.
        dialog.findViewById<EditText>(R.id.interval_input).setText("12345678901")
        dialog.findViewById<View>(R.id.slideshow_start).performClick()
        assertEquals("Interval should not be empty or 0(Zero)", dialog.findViewById<TextInputLayout>(R.id.interval_layout).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
