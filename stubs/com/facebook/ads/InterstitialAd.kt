// Stand-in for Facebook Audience Network's InterstitialAd: a load never fills, it ends in the
// no-fill error on the main thread, so the ad is never loaded and show() shows nothing.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context, val placementId: String) : Ad {
    val isAdLoaded: Boolean
        get() = false

    fun buildLoadAdConfig() = InterstitialAdLoadConfigBuilder()

    fun loadAd(config: InterstitialLoadAdConfig) {
        Handler(Looper.getMainLooper()).post { config.listener?.onError(this, AdError.NO_FILL) }
    }

    fun show(): Boolean = isAdLoaded

    class InterstitialLoadAdConfig(internal val listener: InterstitialAdListener?)

    class InterstitialAdLoadConfigBuilder {
        private var listener: InterstitialAdListener? = null

        fun withAdListener(listener: InterstitialAdListener): InterstitialAdLoadConfigBuilder {
            this.listener = listener
            return this
        }

        fun build() = InterstitialLoadAdConfig(listener)
    }
}
