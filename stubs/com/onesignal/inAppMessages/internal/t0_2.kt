// Stand-in for an R8-renamed OneSignal in-app message internal
// (com.onesignal.inAppMessages.internal.t0_2); its static forward does nothing.
package com.onesignal.inAppMessages.internal

class t0_2 {
    companion object {
        @JvmStatic
        fun a(target: t0_2, message: b, items: List<Any?>, dialog: android.content.DialogInterface, which: Int) {}
    }
}
