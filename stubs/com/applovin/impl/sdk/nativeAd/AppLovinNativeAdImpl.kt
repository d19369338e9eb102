// Stand-in for AppLovin's internal AppLovinNativeAdImpl.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl : AppLovinNativeAd
