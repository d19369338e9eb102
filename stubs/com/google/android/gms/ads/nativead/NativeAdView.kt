// Stand-in for Google Mobile Ads NativeAdView: holds the asset views and the ad they show.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    /**
     * Only stores the ad; Google's setter also registers the asset views for clicks.
     */
    var nativeAd: NativeAd? = null
}
