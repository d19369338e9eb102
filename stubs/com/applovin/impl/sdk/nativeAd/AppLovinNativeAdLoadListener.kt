// Stand-in for AppLovin's internal AppLovinNativeAdLoadListener.
package com.applovin.impl.sdk.nativeAd

interface AppLovinNativeAdLoadListener
