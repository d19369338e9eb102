// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.ad_2);
// its static forward does nothing.
package com.applovin.impl.sdk

class ad_2 {
    companion object {
        @JvmStatic
        fun a(target: ad_2, owner: java.lang.ref.WeakReference<ae_2>) {}
    }
}
