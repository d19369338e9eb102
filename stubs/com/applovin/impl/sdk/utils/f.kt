// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.utils.f);
// its static forward does nothing.
package com.applovin.impl.sdk.utils

class f {
    companion object {
        @JvmStatic
        fun a(target: f, task: Runnable) {}
    }
}
