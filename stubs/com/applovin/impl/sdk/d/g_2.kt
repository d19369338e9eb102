// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.d.g_2);
// its static forward does nothing.
package com.applovin.impl.sdk.d

class g_2 {
    companion object {
        @JvmStatic
        fun a(target: g_2) {}
    }
}
