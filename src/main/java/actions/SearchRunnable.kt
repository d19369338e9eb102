/*
 * Runnable with three modes for the search screen. Kind 0 decides the banner: it is hidden when
 * offline, and otherwise loaded once after a resume while searching, with the container hidden in
 * landscape. Kind 1 shows album results from filteredList. It creates the adapter on first use and
 * otherwise refreshes or re-filters, then posts a final UI step. Any other kind does the same for
 * media results, read from the shared StorageAccessActivity.pendingItems.
 */
package actions

import app.gallery.actions.AlbumSearchAdapter
import app.gallery.actions.MediaGridAdapter
import app.dorvoto.AdInitializer
import android.content.res.Configuration
import android.view.View
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.search_activity
import utils.TimeUtils
import listeners.AdLoadListener
import utils.AppUtils

class SearchRunnable(
    private val activity: search_activity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (!AppUtils.isNetworkAvailable(activity)) {
                    activity.binding.bannerContainer.visibility = View.GONE
                } else {
                    if (activity.hasResumed && activity.isSearching) {
                        // Clearing hasResumed makes the banner load only once per resume.
                        activity.hasResumed = false
                        activity.binding.bannerContainer.visibility =
                            if (activity.resources.configuration.orientation ==
                                Configuration.ORIENTATION_LANDSCAPE
                            ) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        // The banner is requested even in landscape, where its container stays
                        // hidden.
                        AdInitializer.showBanner(
                            activity.binding.bannerContainer,
                            AdLoadListener(activity, 2),
                        )
                    }
                }
            }

            1 -> {
                val list = activity.filteredList
                if (activity.binding.albumRecycler.adapter == null) {
                    val adapter = AlbumSearchAdapter(activity, list, activity.listener)
                    activity.runOnUiThread(AlbumAdapterTask(activity, adapter, 0))
                } else {
                    // An empty query shows the full list on the UI thread; a non-empty one is
                    // filtered again on a background thread by SearchFilterTask.
                    if (activity.searchQuery.isEmpty()) {
                        activity.runOnUiThread(SearchUiTask(activity, list, 3))
                    } else {
                        val query = activity.searchQuery
                        TimeUtils.runInBackground(SearchFilterTask(activity, query, 1))
                    }
                }
                // Posted whether or not an adapter already existed.
                activity.runOnUiThread(SearchUiTask(list, activity, 4))
            }

            else -> {
                // Media results come from the shared pendingItems list, which MediaListUpdate
                // fills, rather than from a list held by this activity.
                val items = StorageAccessActivity.pendingItems
                if (activity.binding.mediaRecycler.adapter == null) {
                    val adapter =
                        MediaGridAdapter(
                            activity,
                            items,
                            activity,
                            false,
                            false,
                        )
                    activity.runOnUiThread(com.facebook.appevents.l(12, activity, adapter))
                } else {
                    activity.runOnUiThread(SearchUiTask(activity, items, 5))
                }
                // Posted whether or not a media adapter already existed.
                activity.runOnUiThread(SearchUiTask(items, activity, 6))
            }
        }
    }
}
