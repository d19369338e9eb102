/*
 * Robolectric tests of the bin screen against the MediaStoreProvider that Screens installs.
 * Pictures are written to storage and flagged as trashed through a provider update. The screen is
 * then opened and awaited until its adapter lists the expected count. Restore and delete go
 * through Screens.confirmAndAgree, and a query that includes trashed rows checks what the provider
 * holds afterwards.
 */
package screens

import android.content.ContentValues
import android.provider.MediaStore
import com.RensaZo.Activities.bin_activity
import com.RensaZo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import java.io.File

/** The recycle bin over MediaStore's trash: list, select, restore, delete, empty state. */
@RunWith(RobolectricTestRunner::class)
class BinTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from its own setUp.
     */
    private val app = Screens.setUp()

    /**
     * Returns the files in the order given, so callers can destructure them.
     */
    private fun trash(vararg paths: String) = paths.map { path ->
        val file = Screens.picture(path, 10)
        app.contentResolver.update(
            MediaStore.Files.getContentUri("external"), ContentValues().apply { put(MediaStore.MediaColumns.IS_TRASHED, 1) },
            "_data = ?", arrayOf(file.path),
        )
        file
    }

    /**
     * MATCH_INCLUDE returns trashed and untrashed rows alike. The result is true if the file is
     * still trashed, false if it was restored, and null if no row is left for the path.
     */
    private fun isTrashed(file: File): Boolean? {
        val args = android.os.Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE) }
        return app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_data", "is_trashed"), args, null)!!.use {
            generateSequence { if (it.moveToNext()) it.getString(0) to (it.getInt(1) == 1) else null }.toMap()[file.path]
        }
    }

    private fun open(count: Int): bin_activity {
        val bin = Robolectric.buildActivity(bin_activity::class.java).setup().get()
        // The adapter may still be null, so the wait covers that too.
        Screens.settle { bin.getMediaAdapter()?.items?.size == count }
        return bin
    }

    @Test
    fun listsTheTrashAndSelectsAllOrNone() {
        trash("Pictures/Trips/a.png", "Pictures/Trips/b.png")
        Screens.picture("Pictures/Trips/kept.png", 11)
        val bin = open(2)
        assertEquals(setOf("a.png", "b.png"), bin.getMediaAdapter()!!.items.map { it.name }.toSet())
        assertFalse(Screens.visible(bin, R.id.binEmptyText))
        shadowOf(bin).clickMenuItem(R.id.bin_sel_all_menu)
        assertEquals(2, bin_activity.selectedMap.size)
        // A second select-all clears the selection.
        shadowOf(bin).clickMenuItem(R.id.bin_sel_all_menu)
        assertEquals(0, bin_activity.selectedMap.size)
    }

    @Test
    fun restoreBringsTheItemBackAndDeleteRemovesTheFile() {
        val (a, b) = trash("Pictures/Trips/a.png", "Pictures/Trips/b.png")
        val bin = open(2)
        val position = bin.getMediaAdapter()!!.items.indexOfFirst { it.path == a.path }
        // Tapping a's thumbnail selects it for the restore that follows.
        bin.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<android.view.View>(R.id.thumbnail).performClick()
        shadowOf(bin).clickMenuItem(R.id.bin_resto_menu)
        Screens.confirmAndAgree(bin)
        assertEquals(listOf(b.path), bin.getMediaAdapter()!!.items.map { it.path })
        assertEquals(false, isTrashed(a))

        // Only b is left, so select-all then delete takes it: the file goes from disk and its
        // provider row disappears.
        shadowOf(bin).clickMenuItem(R.id.bin_sel_all_menu)
        shadowOf(bin).clickMenuItem(R.id.bin_del_menu)
        Screens.confirmAndAgree(bin)
        assertFalse(b.exists())
        assertNull(isTrashed(b))
        Screens.settle { Screens.visible(bin, R.id.binEmptyText) }
    }

    @Test
    fun anEmptyBinShowsItsEmptyState() {
        Screens.picture("Pictures/Trips/kept.png", 11)
        val bin = open(0)
        assertTrue(Screens.visible(bin, R.id.binEmptyText))
        val menu = RoboMenu(bin)
        // With nothing in the bin, the screen inflates no menu items.
        bin.onCreateOptionsMenu(menu)
        assertEquals(0, menu.size())
    }
}
