// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialising needs nothing here; no
// network.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
