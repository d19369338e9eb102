// Stand-ins for AppLovin MAX adapter listeners; the static a are SDK internals (an ad-view
// callback) that the SDK code in the first commit calls. No ad ever loads here, so they do nothing.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

class AppLovinAdapterAdViewListener {
    companion object {
        @JvmStatic
        fun a(listener: AppLovinAdapterAdViewListener, ad: AppLovinAd) {}
    }
}

class NimbusMediationAdapter {
    class NimbusAdapterAdViewListener {
        companion object {
            @JvmStatic
            fun a(listener: NimbusAdapterAdViewListener, ad: AppLovinAd) {}
        }
    }
}
