// Stand-in for an R8-renamed IronSource native ad view holder (com.ironsource.sdk.nativeAd.f): its
// optional click listener and the view names it reports.
package com.ironsource.sdk.nativeAd

class f {
    @JvmField
    val i: Listener? = null

    class b

    interface Listener {
        fun a(viewName: b)
    }
}
