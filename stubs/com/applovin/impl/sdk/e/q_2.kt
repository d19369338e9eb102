// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.e.q_2);
// its static forward does nothing.
package com.applovin.impl.sdk.e

class q_2 {
    companion object {
        @JvmStatic
        fun a(target: q_2, task: Runnable) {}
    }
}
