/*
 * Robolectric tests of the search screen over three pictures, two in Trips and one in Camera. Each
 * test builds the activity and waits for both lists to load. It then types into the search field
 * and waits until the album and media lists both match exact expected lists, in order. After that
 * it checks empty texts, clears, or taps a result and reads the started intent.
 */
package screens

import android.view.View
import com.RensaZo.Activities.media_activity
import com.RensaZo.Activities.preview_activity
import com.RensaZo.Activities.search_activity
import com.RensaZo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Search: both lists narrow to the typed name, show their empty text, clear, open a result. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app = Screens.setUp()

    @Before
    fun pictures() {
        Screens.picture("Pictures/Trips/Beach.png", 10)
        Screens.picture("Pictures/Trips/city.png", 11)
        Screens.picture("DCIM/Camera/beach2.png", 12)
    }

    /**
     * Set by each test once the activity is built; the helpers below read it.
     */
    private lateinit var search: search_activity

    private fun albums() = search.binding.albumRecycler.adapter!!.let { (it as app.gallery.actions.AlbumSearchAdapter).albums.map { a -> a.name } }

    /**
     * Header rows are dropped, so only file names are compared.
     */
    private fun media() = search.mediaAdapter!!.items.filter { !it.isHeader }.map { it.name }

    private fun type(query: String, albums: List<String>, media: List<String>) {
        // The search reacts to the text change, and the wait fails the test if the lists never
        // match.
        search.binding.searchInput.setText(query)
        Screens.settle { albums() == albums && media() == media }
    }

    @Test
    fun typingNarrowsBothListsAndClearRestoresThem() {
        search = Robolectric.buildActivity(search_activity::class.java).setup().get()
        Screens.settle { search.binding.albumRecycler.adapter != null && search.mediaAdapter?.items?.isNotEmpty() == true }
        assertEquals(setOf("Trips", "Camera"), albums().toSet())

        // Names compare ignoring case; matches where the query comes first lead.
        type("BEA", emptyList(), listOf("Beach.png", "beach2.png"))
        // BEA matches no album name, so the album list shows its empty text while the media list
        // does not.
        assertTrue(Screens.visible(search, R.id.albumEmptyText))
        assertFalse(Screens.visible(search, R.id.mediaEmptyText))

        type("trip", listOf("Trips"), emptyList())
        assertTrue(Screens.visible(search, R.id.mediaEmptyText))
        assertFalse(Screens.visible(search, R.id.albumEmptyText))

        search.binding.clearButton.performClick()
        // Clearing restores the full lists: two albums and three files.
        Screens.settle { albums().size == 2 && media().size == 3 }
        assertEquals("", search.binding.searchInput.text.toString())
        assertFalse(Screens.visible(search, R.id.albumEmptyText))
    }

    @Test
    fun aTapOpensTheFileOrTheAlbum() {
        search = Robolectric.buildActivity(search_activity::class.java).setup().get()
        Screens.settle { search.binding.albumRecycler.adapter != null && search.mediaAdapter?.items?.isNotEmpty() == true }
        type("city", emptyList(), listOf("city.png"))
        // Takes the first row with a thumbnail, skipping any header row.
        val cell = Screens.rows(search.binding.mediaRecycler).first { it.findViewById<View>(R.id.thumbnail) != null }
        cell.findViewById<View>(R.id.thumbnail).performClick()
        var started = shadowOf(search).nextStartedActivity
        assertEquals(preview_activity::class.java.name, started.component!!.className)
        assertEquals(File(Screens.root, "Pictures/Trips/city.png").path, started.getStringExtra("path"))

        type("cam", listOf("Camera"), emptyList())
        // The Camera album row opens the media screen on its folder with data 4, the same way
        // MediaGridTest opens it.
        Screens.rows(search.binding.albumRecycler)[0].performClick()
        started = shadowOf(search).nextStartedActivity
        assertEquals(media_activity::class.java.name, started.component!!.className)
        assertEquals(File(Screens.root, "DCIM/Camera").path, started.getStringExtra("path"))
        assertEquals(4, started.getIntExtra("data", 0))
    }
}
