// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.privacy.a.i_2);
// its static forward does nothing.
package com.applovin.impl.privacy.a

class i_2 {
    companion object {
        @JvmStatic
        fun a(target: i_2, dialog: android.app.AlertDialog, shown: android.content.DialogInterface?) {}
    }
}
