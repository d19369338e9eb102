/*
 * Receives album or media search results together with a finished flag, stores copies on the
 * search activity and posts the matching UI update. Mode 0 handles albums through SearchRunnable,
 * and any other mode handles media through SearchUiTask mode 2.
 */
package actions

import app.photos.schema.Album
import app.photos.schema.MediaItem2
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.search_activity
import kotlin.jvm.internal.Lambda
import java.util.ArrayList

class SearchResultCallback(activity: search_activity,mode: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    val activity: search_activity
    val mode: Int

    init {
        this.activity = activity
        this.mode = mode
    }

    override fun invoke(results: Any?, done: Any?): Any? {
        val searchActivity = activity
        when (mode) {
            0 -> {
                val list = results as ArrayList<Album>
                val finished = done as Boolean
                if (finished) {
                    // A finished load clears the start flag, but the list is copied and posted
                    // either way, so partial results are shown too.
                    searchActivity.isAlbumLoadStarted = false
                    }
                val albumsCopy = ArrayList(list)
                searchActivity.filteredList = albumsCopy
                searchActivity.runOnUiThread(SearchRunnable(searchActivity,1))
                return Unit
            }
            else -> {
                val items = results as ArrayList<MediaItem2>
                val finished = done as Boolean
                if (finished) {
                    searchActivity.isLoaded = false
                }
                val list = ArrayList<MediaItem2>()
                for (item in items) {
                    // Hidden items are dropped before storing. For example, 10 results with 3
                    // hidden leave 7 in mediaList and in pendingItems.
                    if (!item.isHidden) {
                        list.add(item)
                    }
                }
                searchActivity.mediaList = list
                val mediaCopy = ArrayList(list)
                // pendingItems gets its own copy, so later changes to mediaList do not reach it.
                StorageAccessActivity.pendingItems = mediaCopy
                val mediaList = searchActivity.mediaList
                searchActivity.runOnUiThread(SearchUiTask(mediaList,searchActivity,2))
                return Unit
            }
        }
    }
}
