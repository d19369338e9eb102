// Stand-in for AppLovin MAX's MaxNativeAd (a type the SDK code in the first commit names).
package com.applovin.mediation.nativeAds

open class MaxNativeAd
