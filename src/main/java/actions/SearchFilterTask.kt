/*
 * Filters search results by case-insensitive name match and hands them to the UI thread. Kind 0
 * filters searchActivity.mediaList, sorts with SearchQueryComparator mode 0, publishes the list
 * through the static StorageAccessActivity.pendingItems and posts SearchRunnable. Other kinds
 * filter searchActivity.filteredList albums, sort with mode 1 and pass the list straight to
 * SearchUiTask. Any exception is printed and nothing is posted.
 */
package actions

import app.photos.schema.Album
import app.photos.schema.MediaItem2
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.search_activity

class SearchFilterTask : () -> Unit {
    override fun invoke(): Unit {
        when (this.kind) {
            0 -> {
                try {
                    val filtered = ArrayList<MediaItem2>()
                    val mediaIterator = searchActivity.mediaList.iterator()
                    while (mediaIterator.hasNext()) {
                        val media = mediaIterator.next()
                        // The match ignores case, so "cat" matches "Cats.jpg". An empty query
                        // matches every name, because every string contains "".
                        if (media.name.contains(query, true)) {
                            filtered.add(media)
                        }
                    }
                    // Sorting is skipped for zero or one match, since the order cannot change.
                    if (filtered.size > 1) {
                        filtered.sortWith(SearchQueryComparator(query, 0))
                    }
                    // The shared StorageAccessActivity.pendingItems takes the list once it is
                    // sorted, before the UI task is posted.
                    StorageAccessActivity.pendingItems = filtered
                    val showResults = SearchRunnable(searchActivity, 2)
                    searchActivity.runOnUiThread(showResults)
                } catch (e: Exception) {
                    // If the exception comes before the assignment, pendingItems keeps its
                    // previous value and no UI task runs.
                    e.printStackTrace()
                }
                return Unit
            }
            else -> {
                try {
                    val matchingFolders = ArrayList<Album>()
                    val folderIterator = searchActivity.filteredList.iterator()
                    while (folderIterator.hasNext()) {
                        val album = folderIterator.next()
                        if (album.name.contains(query, true)) {
                            matchingFolders.add(album)
                        }
                    }
                    if (matchingFolders.size > 1) {
                        matchingFolders.sortWith(SearchQueryComparator(query, 1))
                    }
                    // Unlike kind 0, the album list goes directly into the UI task rather than
                    // through a static field.
                    val showFolderResults = SearchUiTask(searchActivity, matchingFolders, 7)
                    searchActivity.runOnUiThread(showFolderResults)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }

    val kind: Int
    val query: String
    val searchActivity: search_activity
    constructor(searchActivity: search_activity, query: String, kind: Int) {
        this.kind = kind
        this.searchActivity = searchActivity
        this.query = query
    }
}
