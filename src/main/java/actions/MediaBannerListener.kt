/*
 * Banner callback for the media screen: a failed load hides the ad container, a successful one
 * does nothing.
 */
package actions

import banner.AdListener
import android.view.View
import com.RensaZo.Activities.media_activity

class MediaBannerListener(private val activity: media_activity) : AdListener {

    override fun onAdFailed() {
        val binding = activity.binding
        binding.adContainer.setVisibility(View.GONE)
    }

    override fun onAdLoaded() {
    }
}
