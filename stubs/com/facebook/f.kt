// Stand-in for the Facebook SDK's token-refresh state (R8-renamed com.facebook.f), with the fields
// j_2 kind 27 reads.
package com.facebook

class f(
    @JvmField val a: RefreshResult,
    @JvmField val b: com.facebook.b,
    @JvmField val c: java.util.concurrent.atomic.AtomicBoolean,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: i_2,
) {
    class RefreshResult(
        @JvmField val a: String?,
        @JvmField val b: String?,
        @JvmField val c: Int,
        @JvmField val d: Int,
        @JvmField val e: Any?,
    )
}
