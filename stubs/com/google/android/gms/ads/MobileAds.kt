// Stand-in for Google Mobile Ads (AdMob) MobileAds: keeps the request configuration; no network.
package com.google.android.gms.ads

object MobileAds {
    @JvmStatic
    var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
