// Stand-in for AppLovin's internal AppLovinNativeAd.
package com.applovin.impl.sdk.nativeAd

interface AppLovinNativeAd
