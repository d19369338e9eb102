// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialising marks the SDK started;
// no network.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
