package app.core

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dorvoto.AdInitializer
import app.dorvoto.AdProviders
import config.AdConfig
import nativead.NativeAdItem
import nativead.NativeOptions

/**
 * The native units of AdInitializer and their loads. A native request AdInitializer keeps pending
 * is answered when the loads end: with the ad once one has loaded, or with onAdFailed when none
 * did.
 */
class MultiPurposeHolder(kind: Int, flag: Boolean) {
    @JvmField var nativeAds: List<NativeAdItem> = ArrayList()
    @JvmField var options = NativeOptions()
    private var loading = 0
    private val handler = Handler(Looper.getMainLooper())

    /** Loads every unit not loaded yet whose sessionThreshold is reached. */
    fun loadAds() {
        for (item in nativeAds) {
            val activity = item.activity ?: continue
            if (item.loaded || item.unit.sessionThreshold > AdProviders.sessionCount(activity)) continue
            loading++
            item.load(
                onLoaded = {
                    loading--
                    item.loaded = true
                    answerPending()
                },
                onFailed = {
                    loading--
                    item.retryCount++
                    answerPending()
                },
            )
        }
    }

    /**
     * Puts the first loaded native ad in container. Without one, the units load again when no load
     * is running, and false tells AdInitializer to keep the request pending.
     */
    fun renderNativeAd(container: LinearLayout, pos: Int): Boolean {
        if (render(container)) return true
        if (loading == 0) {
            loadAds()
            // Nothing to wait for: the pending request is answered once AdInitializer keeps it.
            if (loading == 0) handler.post { answerPending() }
        }
        return false
    }

    private fun render(container: LinearLayout): Boolean {
        val item = nativeAds.firstOrNull { it.loaded } ?: return false
        val view = item.view!!
        if (view.parent === container && !options.reinflateOnResume) return true
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        AdConfig.nativeAdShown = true
        if (options.reloadOnInflate) {
            item.loaded = false
            loadAds()
        }
        return true
    }

    private fun answerPending() {
        val container = AdInitializer.bannerContainer ?: return
        val listener = AdInitializer.nativeListener
        val shown = render(container)
        if (!shown && loading > 0) return
        AdInitializer.bannerContainer = null
        AdInitializer.nativeListener = null
        AdInitializer.nativePosition = 0
        if (shown) listener?.onAdLoaded() else listener?.onAdFailed()
    }
}
