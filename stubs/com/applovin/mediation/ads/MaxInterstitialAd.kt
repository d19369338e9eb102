// Stand-in for AppLovin MAX's MaxInterstitialAd: a load never fills, it ends in the no-fill error on
// the main thread, so the ad is never ready.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxErrorCode

class MaxInterstitialAd(val adUnitId: String, activity: Activity) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadFailed(adUnitId, MaxErrorCode.NO_FILL_ERROR) }
    }

    fun isReady() = false

    fun showAd() {}
}
