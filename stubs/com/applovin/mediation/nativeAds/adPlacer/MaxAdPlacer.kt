// Stand-in for AppLovin MAX's MaxAdPlacer; the static c is an SDK internal that the SDK code in
// the first commit calls. No ad is ever placed here, so it does nothing.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    companion object {
        @JvmStatic
        fun c(placer: MaxAdPlacer) {}
    }
}
