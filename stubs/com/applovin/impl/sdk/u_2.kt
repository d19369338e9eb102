// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.u_2);
// its static forward does nothing.
package com.applovin.impl.sdk

class u_2 {
    companion object {
        @JvmStatic
        fun b(target: u_2, delay: Long) {}
    }
}
