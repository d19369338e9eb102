/*
 * Drives the media screen's banner. Any non-zero kind reads StorageAccessActivity.pendingItems,
 * sets isBannerDue and then queues a kind 0 run on the UI thread. Kind 0 requests a banner only
 * when the device is online, ads are enabled, the screen is flagged resumed and a banner is due.
 */
package actions

import app.dorvoto.AdInitializer
import android.content.res.Configuration
import android.view.View
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.media_activity
import utils.AppUtils

class MediaRunnable(private val activity: media_activity, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 0) {
            val isOnline = AppUtils.isNetworkAvailable(activity)
            // Offline or with ads disabled the container is hidden; online but not resumed or not
            // due leaves it as it is.
            if (isOnline && AdInitializer.adsEnabled) {
                if (activity.resumed) {
                    if (activity.isBannerDue) {
                        // Clearing resumed first means later runs skip the request until resumed
                        // is set true again.
                        activity.resumed = false
                        // In landscape the container is hidden, but the banner is still requested
                        // into it.
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            val binding = activity.binding
                            binding.adContainer.setVisibility(View.GONE)
                        } else {
                            val binding = activity.binding
                            binding.adContainer.setVisibility(View.VISIBLE)
                        }

                        val binding = activity.binding
                        var container = binding.adContainer
                        val listener = MediaBannerListener(activity)
                        AdInitializer.showBanner(container, listener)
                    }
                }
            } else {
                val binding = activity.binding
                binding.adContainer.setVisibility(View.GONE)
            }
        } else {
            val pendingItems = StorageAccessActivity.pendingItems

            val updateTask = com.facebook.appevents.l(10, pendingItems, activity)
            activity.runOnUiThread(updateTask)
            // More than five pending items make a banner due: 6 gives true, 5 gives false.
            activity.isBannerDue = pendingItems.size > 5
            activity.runOnUiThread(MediaRunnable(activity, 0))
        }
    }
}
