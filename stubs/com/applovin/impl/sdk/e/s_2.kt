// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.e.s_2);
// its static forward does nothing.
package com.applovin.impl.sdk.e

class s_2 {
    companion object {
        @JvmStatic
        fun c(target: s_2) {}
    }
}
