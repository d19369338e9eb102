// Stand-in for the IronSource SDK entry point: init needs nothing here; an interstitial load never
// fills, so none is ever ready. No network.
package com.ironsource.mediationsdk

import android.content.Context

object IronSource {
    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }

    @JvmStatic
    fun init(context: Context, appKey: String?, vararg adUnits: AD_UNIT) {}

    @JvmStatic
    fun loadInterstitial() {}

    @JvmStatic
    fun isInterstitialReady() = false

    @JvmStatic
    fun showInterstitial() {}
}
