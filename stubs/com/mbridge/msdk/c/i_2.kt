// Stand-in for a Mintegral class that R8 merged Kotlin's Intrinsics.checkNotNullParameter into
// (com.mbridge.msdk.c.i_2.l); used by the ad error listeners in actions. The values are never
// null, so it checks nothing.
package com.mbridge.msdk.c

object i_2 {
    @JvmStatic
    fun l(value: Any?, name: String) {}
}
