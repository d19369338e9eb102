/*
 * Sorts search results for one query and one list kind. A list of the other kind fails on the
 * cast.
 */
package actions

import app.photos.schema.Album
import app.photos.schema.MediaItem2

/**
 * Orders search results by their name (kind 0 media, kind 1 albums): names where the query comes
 * earlier first, so a name starting with it leads; then by name, ignoring case.
 */
class SearchQueryComparator(private val query: String, private val kind: Int) : Comparator<Any> {
    private fun nameOf(item: Any): String = if (kind == 0) (item as MediaItem2).name else (item as Album).name

    override fun compare(a: Any, b: Any): Int {
        val nameA = nameOf(a)
        val nameB = nameOf(b)
        // With query "ca", "Cat" (index 0) comes before "Bobcat" (index 3). Equal positions fall
        // through to the order by name.
        val byPosition = nameA.indexOf(query, ignoreCase = true).compareTo(nameB.indexOf(query, ignoreCase = true))
        return if (byPosition != 0) byPosition else nameA.compareTo(nameB, ignoreCase = true)
    }
}
