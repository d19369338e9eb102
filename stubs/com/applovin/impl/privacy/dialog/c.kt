// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.privacy.dialog.c);
// its static forward does nothing.
package com.applovin.impl.privacy.dialog

class c {
    companion object {
        @JvmStatic
        fun d(uri: android.net.Uri, dialog: android.content.DialogInterface, which: Int) {}
    }
}
