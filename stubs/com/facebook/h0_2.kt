// Stand-in for the Facebook SDK's GraphRequestBatch (R8-renamed com.facebook.h0_2): its callbacks.
package com.facebook

class h0_2 {
    @JvmField
    val d: ArrayList<Any?> = ArrayList()
}
