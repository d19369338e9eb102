// Stand-in for an R8-renamed Facebook SDK task (com.facebook.internal.q_2): input and callback.
package com.facebook.internal

class q_2(
    @JvmField val a: Callback,
    @JvmField val b: Any?,
) {
    interface Callback {
        fun d(result: Any?)
    }
}
