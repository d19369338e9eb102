// Stand-in for AppLovin's internal AppLovinNativeAdEventListener.
package com.applovin.impl.sdk.nativeAd

interface AppLovinNativeAdEventListener
