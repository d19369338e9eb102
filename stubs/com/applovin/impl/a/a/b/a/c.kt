// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.a.a.b.a.c);
// its static forward does nothing.
package com.applovin.impl.a.a.b.a

class c {
    companion object {
        @JvmStatic
        fun a(target: c, view: android.view.View?) {}
    }
}
