/*
 * Runs one deferred UI step chosen by kind, casting the target to the type that kind needs; any
 * other kind does nothing. Kind 8 decides whether the album screen's banner container is shown,
 * and requests a banner with an AdErrorListener for the activity. Kind 9 makes one view visible,
 * and kind 14 redraws an album adapter.
 */
package com.google.android.material.timepicker

import actions.AdErrorListener
import android.app.Activity
import app.gallery.actions.AlbumAdapter
import android.content.res.Configuration
import android.view.View
import app.dorvoto.AdInitializer
import com.RensaZo.Activities.album_activity
import utils.AppUtils

/**
 * Work posted to the main thread, chosen by kind. 8 (album_activity): the album screen's banner,
 * asked for once per loaded list long enough to carry it (isBannerDue); the container is hidden
 * when offline or when ads are off, and in landscape. 9: the preview's bottom area shows before
 * it fades. 14: an album grid shows a renamed album.
 */
class e(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val activity = target as album_activity
                val container = activity.binding.adLayout
                // Both the network and the ads switch must be available. Otherwise the container
                // is hidden even when a banner is due, and isBannerDue stays set.
                if (AppUtils.isNetworkAvailable(activity) && AdInitializer.adsEnabled) {
                    if (activity.isBannerDue) {
                        // Cleared first, so the banner is asked for once per list.
                        activity.isBannerDue = false
                        // Landscape hides the container but the banner is still requested. For
                        // example, a due banner in landscape is loaded into a container that is
                        // GONE.
                        container.visibility =
                            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
                        AdInitializer.showBanner(container, AdErrorListener(activity, 0))
                    }
                } else {
                    container.visibility = View.GONE
                }
            }
            9 -> (target as Activity).findViewById<View>(2131362295).visibility = View.VISIBLE
            // Rebinds every item, because the changed row is not known here.
            14 -> (target as AlbumAdapter).notifyDataSetChanged()
            else -> {}
        }
    }
}
