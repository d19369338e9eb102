// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.nativeAd.e);
// its static forward does nothing.
package com.applovin.impl.sdk.nativeAd

class e {
    companion object {
        @JvmStatic
        fun a(target: e, ad: AppLovinNativeAdImpl) {}
    }
}
