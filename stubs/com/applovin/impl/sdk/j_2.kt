// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.j_2);
// its static forward does nothing.
package com.applovin.impl.sdk

class j_2 {
    companion object {
        @JvmStatic
        fun h(target: j_2, view: android.view.View) {}
    }
}
