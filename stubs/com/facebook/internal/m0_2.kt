// Stand-in for the Facebook SDK's Utility (R8-renamed com.facebook.internal.m0_2): no hash.
package com.facebook.internal

object m0_2 {
    @JvmStatic
    fun v(algorithm: String, bytes: ByteArray): String? = null
}
