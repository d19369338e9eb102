// Stand-in for AppLovin's listener-dispatch utilities (com.applovin.impl.sdk.utils.m_2);
// its static forward does nothing.
package com.applovin.impl.sdk.utils

class m_2 {
    companion object {
        @JvmStatic
        fun D(listener: Any?, url: String) {}

        @JvmStatic
        fun h(listener: Any?, ad: Any?) {}

        @JvmStatic
        fun p(listener: Any?, message: String) {}

        @JvmStatic
        fun c(listener: com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener, error: com.applovin.impl.sdk.AppLovinError) {}

        @JvmStatic
        fun J(listener: Any?, ad: Any?) {}

        @JvmStatic
        fun O(listener: com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener, ad: com.applovin.impl.sdk.nativeAd.AppLovinNativeAd) {}
    }
}
