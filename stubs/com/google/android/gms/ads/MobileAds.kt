// Stand-in for Google Mobile Ads (AdMob) MobileAds: takes the request configuration; no network.
package com.google.android.gms.ads

object MobileAds {
    /**
     * Ignores the configuration; Google's applies it to later requests.
     */
    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}
