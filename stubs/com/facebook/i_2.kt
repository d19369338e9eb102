// Stand-in for the Facebook SDK's AccessTokenManager (R8-renamed com.facebook.i_2). Holds no token.
package com.facebook

class i_2 {
    @JvmField
    var c_3: com.facebook.b? = null

    @JvmField
    val d = java.util.concurrent.atomic.AtomicBoolean()

    fun c(token: com.facebook.b, saveToCache: Boolean) {}

    fun a() {}

    class Holder {
        fun getInstance(): i_2 = instance
    }

    companion object {
        private val instance = i_2()

        @JvmField
        val f = Holder()
    }
}
