// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.mediation.debugger.b_2);
// its static forward does nothing.
package com.applovin.impl.mediation.debugger

class b_2 {
    companion object {
        @JvmStatic
        fun e(target: b_2, dialog: android.content.DialogInterface, which: Int) {}
    }
}
