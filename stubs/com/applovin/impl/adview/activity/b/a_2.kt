// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.adview.activity.b.a_2);
// its static forward does nothing.
package com.applovin.impl.adview.activity.b

class a_2 {
    companion object {
        @JvmStatic
        fun i(target: a_2, message: String) {}
    }
}
