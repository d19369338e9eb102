// Stand-in for the Facebook SDK's AccessToken (R8-renamed com.facebook.b), with the fields the SDK
// branches of j_2 and DispatchTask read. Holds an empty token unless given one.
package com.facebook

class b(
    @JvmField val e: String = "",
    @JvmField val h: String = "",
    @JvmField val i: String = "",
    @JvmField val b: Any? = null,
    @JvmField val c: Any? = null,
    @JvmField val d: Any? = null,
    @JvmField val f: Any? = null,
    @JvmField val a: java.util.Date = java.util.Date(0L),
    lastRefresh: java.util.Date = java.util.Date(0L),
    @JvmField val j: java.util.Date = java.util.Date(0L),
    @JvmField val k: String? = null,
) {
    companion object {
        @JvmField
        val l: java.util.Date = java.util.Date(0L)
    }
}
