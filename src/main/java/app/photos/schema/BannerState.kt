/*
 * Supplies the AdLoads base with the banner list, the resume rule and the pending container. It
 * also decides how a loaded banner is put into its container and how the pending request is
 * answered.
 */
package app.photos.schema

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import app.core.AdLoads
import app.dorvoto.AdInitializer
import banner.BannerConfig
import banner.BannerOptions

/**
 * The banner units of AdInitializer and their loads (see AdLoads); the pending request is
 * AdInitializer's banner one, and onAdFailed lets the screen hide its container.
 */
class BannerState(kind: Int) : AdLoads<BannerConfig>() {
    /**
     * Replaced as a whole list and read through slots.
     */
    @JvmField var bannerAds: List<BannerConfig> = ArrayList()
    @JvmField var options = BannerOptions()

    override val slots get() = bannerAds
    override val reinflateOnResume get() = options.reinflateOnResume
    override val pendingContainer get() = AdInitializer.pendingBannerContainer

    /** Puts the first loaded banner in container; see AdLoads.show. */
    fun showBanner(container: LinearLayout): Boolean = show(container)

    override fun place(slot: BannerConfig, view: View, container: LinearLayout) {
        // bgColor must be a colour string that Color.parseColor accepts, or parsing throws before
        // the view is added.
        container.setBackgroundColor(Color.parseColor(slot.bgColor))
        container.addView(view)
        // Marked only after the view is in place.
        slot.showing = true
    }

    override fun pendingAnswer(): (Boolean) -> Unit {
        // The listener is read when the answer is built, not when it runs, so a later replacement
        // on AdInitializer is not the one told.
        val listener = AdInitializer.pendingBannerListener
        return { shown ->
            AdInitializer.pendingBannerContainer = null
            AdInitializer.pendingBannerListener = null
            if (shown) listener?.onAdLoaded() else listener?.onAdFailed()
        }
    }
}
