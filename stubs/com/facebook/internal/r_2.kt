// Stand-in for an R8-renamed Facebook SDK utility (com.facebook.internal.r_2).
package com.facebook.internal

object r_2 {
    @JvmStatic
    fun b(input: Any?): Any? = null
}
