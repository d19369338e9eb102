// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.privacy.a.c);
// its static forward does nothing.
package com.applovin.impl.privacy.a

class c {
    companion object {
        @JvmStatic
        fun c(target: c, uri: android.net.Uri, dialog: android.content.DialogInterface?, which: Int) {}

        @JvmStatic
        fun f(target: c, activity: android.app.Activity) {}
    }
}
