// Stand-in for Facebook Audience Network's AdView (banner): a load never fills, it ends in the
// no-fill error on the main thread.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout

class AdView(context: Context, val placementId: String, val adSize: AdSize) : RelativeLayout(context), Ad {
    fun buildLoadAdConfig() = AdViewLoadConfigBuilder(this)

    fun loadAd(config: AdViewLoadConfig) {
        Handler(Looper.getMainLooper()).post { config.listener?.onError(this, AdError.NO_FILL) }
    }

    class AdViewLoadConfig(internal val listener: AdListener?)

    class AdViewLoadConfigBuilder(private val view: AdView) {
        private var listener: AdListener? = null

        fun withAdListener(listener: AdListener): AdViewLoadConfigBuilder {
            this.listener = listener
            return this
        }

        fun build() = AdViewLoadConfig(listener)
    }
}
