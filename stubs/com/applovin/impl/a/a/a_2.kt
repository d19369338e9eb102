// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.a.a.a_2);
// its static forward does nothing.
package com.applovin.impl.a.a

class a_2 {
    companion object {
        @JvmStatic
        fun g(target: a_2, view: android.view.View?) {}
    }
}
