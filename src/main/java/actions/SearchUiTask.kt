/*
 * Applies album and media search results to the search screen's recyclers, empty-state texts and
 * banner on whatever thread runs it. Album results in mode 7 create or update the album adapter
 * and then post modes 0 and 1 as separate tasks. Media results in mode 2 create or update the
 * media adapter, or hand filtering to SearchFilterTask when a query is active. The two
 * constructors differ only in argument order.
 */
package actions

import android.view.View
import app.gallery.actions.AlbumSearchAdapter
import app.gallery.actions.MediaGridAdapter
import app.photos.schema.Album
import app.photos.schema.MediaItem2
import com.RensaZo.Activities.search_activity
import utils.TimeUtils
import views.SearchBinding

// Runs one UI update of the search screen, selected by mode. The list holds albums (modes 0, 1,
// 3, 4 and 7) or media (modes 2, 5 and 6).
@Suppress("UNCHECKED_CAST")
class SearchUiTask : Runnable {

    val activity: search_activity
    val arrayList: ArrayList<*>
    val mode: Int

    constructor(
        activity: search_activity,
        arrayList: ArrayList<*>,
        mode: Int
    ) {
        this.mode = mode
        this.activity = activity
        this.arrayList = arrayList
    }

    constructor(
        arrayList: ArrayList<*>,
        activity: search_activity,
        mode: Int
    ) {
        this.activity = activity
        this.arrayList = arrayList
        this.mode = mode
    }

    override fun run() {
        when (mode) {
            0 -> {
                val binding: SearchBinding = activity.binding
                // Modes 0, 3 and 5 require an adapter that is already installed, because a null
                // adapter makes the cast throw.
                val adapter = binding.albumRecycler.adapter
                val albumAdapter = adapter as AlbumSearchAdapter
                albumAdapter.updateAlbums(arrayList as ArrayList<Album>)
                return
            }
            1 -> {
                if (arrayList.isNotEmpty()) {
                    val binding: SearchBinding = activity.binding
                    binding.albumEmptyText.visibility = View.GONE
                } else {
                    val binding: SearchBinding = activity.binding
                    binding.albumEmptyText.visibility = View.VISIBLE
                }
                return
            }
            2 -> {
                // More than five results set isSearching and post SearchRunnable mode 0, while
                // five or fewer, including none, hide the banner. For example, 3 results hide the
                // banner and 6 leave it untouched.
                if (arrayList.isNotEmpty() && arrayList.size > 5) {
                    activity.isSearching = true
                    activity.runOnUiThread(SearchRunnable(activity, 0))
                } else {
                    val binding: SearchBinding = activity.binding
                    binding.bannerContainer.visibility = View.GONE
                }
                val binding: SearchBinding = activity.binding
                // The first result set creates the grid adapter, and later sets update it only
                // when the query is empty.
                if (binding.mediaRecycler.adapter == null) {
                    val mediaAdapter = MediaGridAdapter(activity, arrayList as ArrayList<MediaItem2>, activity, false, false)
                    val currentBinding: SearchBinding = activity.binding
                    currentBinding.mediaRecycler.adapter = mediaAdapter
                } else if (activity.searchQuery.length == 0) {
                    val currentBinding: SearchBinding = activity.binding
                    val adapter = currentBinding.mediaRecycler.adapter
                    val mediaAdapter = adapter as MediaGridAdapter
                    mediaAdapter.updateItems(arrayList as ArrayList<MediaItem2>)
                } else {
                    // When a query is typed, the new list is not shown directly; instead
                    // SearchFilterTask runs in the background with the current query.
                    val query = activity.searchQuery
                    TimeUtils.runInBackground(SearchFilterTask(activity, query, 0))
                }
                // The empty text follows the size of the unfiltered list, even when filtering was
                // handed off above.
                if (arrayList.isNotEmpty()) {
                    val currentBinding: SearchBinding = activity.binding
                    currentBinding.mediaEmptyText.visibility = View.GONE
                } else {
                    val currentBinding: SearchBinding = activity.binding
                    currentBinding.mediaEmptyText.visibility = View.VISIBLE
                }
                return
            }
            3 -> {
                // This does the same album update as mode 0.
                val binding: SearchBinding = activity.binding
                val adapter = binding.albumRecycler.adapter
                val albumAdapter = adapter as AlbumSearchAdapter
                albumAdapter.updateAlbums(arrayList as ArrayList<Album>)
                return
            }
            4 -> {
                if (arrayList.isNotEmpty()) {
                    val binding: SearchBinding = activity.binding
                    binding.albumEmptyText.visibility = View.GONE
                } else {
                    val binding: SearchBinding = activity.binding
                    binding.albumEmptyText.visibility = View.VISIBLE
                }
                return
            }
            5 -> {
                val binding: SearchBinding = activity.binding
                val adapter = binding.mediaRecycler.adapter
                val mediaAdapter = adapter as MediaGridAdapter
                mediaAdapter.updateItems(arrayList as ArrayList<MediaItem2>)
                return
            }
            6 -> {
                // This shows the media empty text only for an empty list and leaves the grid
                // itself untouched.
                if (arrayList.isNotEmpty()) {
                    val binding: SearchBinding = activity.binding
                    binding.mediaEmptyText.visibility = View.GONE
                } else {
                    val binding: SearchBinding = activity.binding
                    binding.mediaEmptyText.visibility = View.VISIBLE
                }
                return
            }
            else -> {
                val binding: SearchBinding = activity.binding
                // A new album adapter is installed through AlbumAdapterTask, while an existing one
                // receives the list through a mode 0 task.
                if (binding.albumRecycler.adapter == null) {
                    val albumAdapter = AlbumSearchAdapter(activity, arrayList as ArrayList<Album>, activity.listener)
                    activity.runOnUiThread(AlbumAdapterTask(activity, albumAdapter, 1))
                } else {
                    activity.runOnUiThread(SearchUiTask(activity, arrayList, 0))
                }
                // The empty text is updated in a separate posted task after the adapter step, and
                // the options menu is rebuilt last.
                activity.runOnUiThread(SearchUiTask(arrayList, activity, 1))
                activity.invalidateOptionsMenu()
                return
            }
        }
    }
}
