// Stand-in for an R8-renamed Facebook SDK internal (com.facebook.internal.n_2).
package com.facebook.internal

class n_2 {
    companion object {
        @JvmStatic
        fun g(target: n_2) {}
    }
}
