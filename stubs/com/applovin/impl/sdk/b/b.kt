// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.b.b);
// its static forward does nothing.
package com.applovin.impl.sdk.b

class b {
    companion object {
        @JvmStatic
        fun f(action: Runnable, dialog: android.content.DialogInterface, which: Int) {}
    }
}
