// Stand-in for Google Mobile Ads NativeAd (the text assets) and its loaded listener.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
