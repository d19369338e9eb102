/*
 * Drives the banner area and the album list of the copy screen, with kind picking the step. Kind 0
 * hides the banner container when there is no network. Otherwise, when resumed and isBannerDue are
 * both set, it shows the container in portrait, hides it in landscape, and in both cases asks
 * AdInitializer to show a banner in it with a CopyOperation. Any other kind decides from the size
 * of selectedItems whether a banner is due and, if so, posts kind 0 to the UI thread. It then
 * creates or refreshes the AlbumAdapter.
 */
package actions

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import app.gallery.actions.AlbumAdapter
import app.dorvoto.AdInitializer
import com.RensaZo.Activities.copy_activity
import utils.AppUtils

class CopyActivityRunnable(
    private val activity: copy_activity,
    private val kind: Int,
):Runnable{
    override fun run(){
            when (kind) {
                0 -> {
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        with(activity) {
                            requireBinding().linearLayout.visibility = View.GONE
                        }
                    } else if(activity.resumed && activity.isBannerDue) {
                        // Clearing resumed before showing the banner makes later kind 0 runs do
                        // nothing until resumed is set again.
                        activity.resumed = false;
                        if (activity.getResources().configuration.orientation == ORIENTATION_LANDSCAPE) {
                            with(activity) {
                                requireBinding().linearLayout.visibility = View.GONE
                            }
                        } else {
                            with(activity) {
                                requireBinding().linearLayout.visibility = View.VISIBLE
                            }
                        }
                        with(activity) {
                            AdInitializer.showBanner(
                                requireBinding().linearLayout,CopyOperation(
                                activity))
                        }
                    }
                }
                else -> {
                    // The banner is only shown for lists with more than five items
                    if (activity.selectedItems.isNotEmpty() && activity.selectedItems.size>5){
                        activity.isBannerDue = true;
                        activity.runOnUiThread(CopyActivityRunnable(activity, 0));
                    }
                    else {
                        activity.requireBinding().linearLayout.visibility = View.GONE
                    }
                    // The adapter is created once. Later runs pass the new selection to
                    // updateAlbums instead of replacing the adapter.
                    if (activity.requireBinding().recyclerView.adapter == null) {
                        val albumAdapter = AlbumAdapter(activity,
                            activity.selectedItems, activity.callback, false);
                        activity.requireBinding().recyclerView.adapter = albumAdapter;
                    } else {
                        val itemsAdapter = activity.requireBinding().recyclerView.adapter;
                        (itemsAdapter as AlbumAdapter).updateAlbums(activity.selectedItems);
                    }
                }
            }
    }
}
