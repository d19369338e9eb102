/*
 * Connects the native ad units to AdLoads and to AdInitializer's native request fields.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import app.dorvoto.AdInitializer
import config.AdConfig
import nativead.NativeAdItem
import nativead.NativeOptions

/**
 * The native units of AdInitializer and their loads (see AdLoads); the pending request is
 * AdInitializer's native one.
 */
class MultiPurposeHolder(kind: Int, flag: Boolean) : AdLoads<NativeAdItem>() {
    /**
     * Replaced as a whole list. slots reads it on every call, so a new list applies to the next
     * load or show.
     */
    @JvmField var nativeAds: List<NativeAdItem> = ArrayList()
    @JvmField var options = NativeOptions()

    override val slots get() = nativeAds
    override val reinflateOnResume get() = options.reinflateOnResume
    override val pendingContainer get() = AdInitializer.pendingNativeContainer

    /** Puts the first loaded native ad in container; see AdLoads.show. */
    fun renderNativeAd(container: LinearLayout, pos: Int): Boolean = show(container)

    override fun place(slot: NativeAdItem, view: View, container: LinearLayout) {
        container.addView(view)
        AdConfig.nativeAdShown = true
        // The shown unit is marked not loaded and reloaded, so the next show gets a fresh ad while
        // this view stays in the container.
        if (options.reloadOnInflate) {
            slot.loaded = false
            loadAds()
        }
    }

    override fun pendingAnswer(): (Boolean) -> Unit {
        // The listener is read before the answer runs, because the answer clears it from
        // AdInitializer.
        val listener = AdInitializer.nativeListener
        return { shown ->
            AdInitializer.pendingNativeContainer = null
            AdInitializer.nativeListener = null
            AdInitializer.nativePosition = 0
            if (shown) listener?.onAdLoaded() else listener?.onAdFailed()
        }
    }
}
