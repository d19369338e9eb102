// Stand-in for AppLovin MAX's MaxAdView (banner): a load never fills, it ends in the no-fill error
// on the main thread.
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxErrorCode

class MaxAdView(val adUnitId: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadFailed(adUnitId, MaxErrorCode.NO_FILL_ERROR) }
    }
}
