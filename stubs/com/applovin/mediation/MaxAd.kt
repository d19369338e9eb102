// Stand-in for AppLovin MAX's MaxAd, MaxError, MaxErrorCode and the ad listeners.
package com.applovin.mediation

interface MaxAd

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

/**
 * Has fewer callbacks than MAX's MaxAdListener, which also declares onAdDisplayed, onAdClicked and
 * onAdDisplayFailed.
 */
interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdHidden(ad: MaxAd) {}
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener
