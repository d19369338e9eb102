package app.photos.schema

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dorvoto.AdInitializer
import app.dorvoto.AdProviders
import banner.BannerConfig
import banner.BannerOptions

/**
 * The banner units of AdInitializer and their loads. A banner request AdInitializer keeps pending
 * is answered when the loads end: with the banner once one has loaded, or with onAdFailed when
 * none did, so the screen hides its container.
 */
class BannerState(kind: Int) {
    @JvmField var bannerAds: List<BannerConfig> = ArrayList()
    @JvmField var options = BannerOptions()
    private var loading = 0
    private val handler = Handler(Looper.getMainLooper())

    /** Loads every unit not loaded yet whose sessionThreshold is reached. */
    fun loadAds() {
        for (config in bannerAds) {
            val activity = config.activity ?: continue
            if (config.loaded || config.unit.sessionThreshold > AdProviders.sessionCount(activity)) continue
            loading++
            config.load(
                onLoaded = {
                    loading--
                    config.loaded = true
                    answerPending()
                },
                onFailed = {
                    loading--
                    config.retryCount++
                    answerPending()
                },
            )
        }
    }

    /**
     * Puts the first loaded banner in container. Without one, the units load again when no load
     * is running, and false tells AdInitializer to keep the request pending.
     */
    fun showBanner(container: LinearLayout): Boolean {
        if (render(container)) return true
        if (loading == 0) {
            loadAds()
            // Nothing to wait for: the pending request is answered once AdInitializer keeps it.
            if (loading == 0) handler.post { answerPending() }
        }
        return false
    }

    private fun render(container: LinearLayout): Boolean {
        val config = bannerAds.firstOrNull { it.loaded } ?: return false
        val view = config.view!!
        if (view.parent === container && !options.reinflateOnResume) return true
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.setBackgroundColor(Color.parseColor(config.bgColor))
        container.addView(view)
        config.showing = true
        return true
    }

    private fun answerPending() {
        val container = AdInitializer.pendingBannerContainer ?: return
        val listener = AdInitializer.pendingBannerListener
        val shown = render(container)
        if (!shown && loading > 0) return
        AdInitializer.pendingBannerContainer = null
        AdInitializer.pendingBannerListener = null
        if (shown) listener?.onAdLoaded() else listener?.onAdFailed()
    }
}
