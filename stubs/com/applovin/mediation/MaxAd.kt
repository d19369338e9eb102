// Stand-in for AppLovin MAX's MaxAd, MaxError, MaxErrorCode and the ad listeners.
package com.applovin.mediation

interface MaxAd {
    val adUnitId: String
}

interface MaxError {
    val code: Int
    val message: String
}

object MaxErrorCode {
    const val NO_FILL = 204

    // What every load of the stand-in ends in: this host never gets an ad.
    @JvmField
    val NO_FILL_ERROR: MaxError = object : MaxError {
        override val code = NO_FILL
        override val message = "No Fill"
    }
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd) {}
    fun onAdHidden(ad: MaxAd) {}
    fun onAdClicked(ad: MaxAd) {}
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd) {}
    fun onAdCollapsed(ad: MaxAd) {}
}
