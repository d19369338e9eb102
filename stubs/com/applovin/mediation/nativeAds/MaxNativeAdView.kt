// Stand-in for AppLovin MAX's MaxNativeAdView: the view a loaded native ad is rendered in. The
// static c and b are the SDK's own internals that the SDK code in the first commit calls (a
// refresh and a click); no ad is ever rendered here, so they do nothing.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class MaxNativeAdView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(view: MaxNativeAdView) {}

        @JvmStatic
        fun b(ad: MaxNativeAd, view: View?) {}
    }
}
