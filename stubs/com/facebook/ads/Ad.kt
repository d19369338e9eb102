// Stand-in for Facebook Audience Network's Ad, AdError and AdListener.
package com.facebook.ads

interface Ad

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val NO_FILL_ERROR_CODE = 1001

        // What every load of the stand-in ends in: this host never gets an ad.
        @JvmField
        val NO_FILL = AdError(NO_FILL_ERROR_CODE, "No Fill")
    }
}

interface AdListener {
    fun onError(ad: Ad, error: AdError)
    fun onAdLoaded(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDismissed(ad: Ad)
}
