// Stand-in for AppLovin MAX's MaxNativeAdView: the view a loaded native ad is rendered in.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout

class MaxNativeAdView(context: Context) : FrameLayout(context)
