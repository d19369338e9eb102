/*
 * Runs the bin screen's refresh on the UI thread. Kind 1 fills the grid from activity.binItems,
 * sets pending from the item count and then queues kind 0, which decides on the banner. The flags
 * resumed and pending live on the activity and are shared by both kinds.
 */
package actions

import adapters.MediaAdapter
import android.content.res.Configuration
import android.view.View
import app.dorvoto.AdInitializer
import com.RensaZo.Activities.bin_activity
import utils.AppUtils

/**
 * The recycle bin's UI steps, by kind. 0 (on resume): asks for the banner, online and with ads on,
 * once per resume and only for a list of more than five items (pending). 1 (the trash was read):
 * shows binItems in the grid, the empty text when there are none, and the menu for them.
 */
class BinRefreshRunnable(private val activity: bin_activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val container = activity.binding.linearLayout
                if (AppUtils.isNetworkAvailable(activity) && AdInitializer.adsEnabled) {
                    // resumed is cleared at once, so later runs in the same resume don't ask for
                    // the banner again.
                    if (activity.resumed && activity.pending) {
                        activity.resumed = false
                        // In landscape the container is hidden, but the banner is still requested.
                        container.visibility =
                            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
                        AdInitializer.showBanner(container, activity.selectionListener)
                    }
                } else {
                    // When offline or with ads off, the container is hidden whatever the flags
                    // say.
                    container.visibility = View.GONE
                }
            }
            else -> {
                val items = activity.binItems
                val adapter = activity.getMediaAdapter()
                // The first fill creates the adapter. Later fills swap in the new list and redraw
                // every cell.
                if (adapter == null) {
                    activity.binding.recyclerView.adapter = MediaAdapter(activity, items, activity.selectionListener)
                } else {
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
                activity.binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                activity.invalidateOptionsMenu()
                // For example, 6 items set pending to true and 5 set it to false, so a short list
                // never gets the banner.
                activity.pending = items.size > 5
                activity.runOnUiThread(BinRefreshRunnable(activity, 0))
            }
        }
    }
}
