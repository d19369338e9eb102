// Stand-in for an R8-renamed OneSignal push-registration dialog helper
// (com.onesignal.notifications.internal.registration.impl.b); its static forwards do nothing.
package com.onesignal.notifications.internal.registration.impl

class b {
    companion object {
        @JvmStatic
        fun b(target: c, activity: android.app.Activity, dialog: android.content.DialogInterface?, which: Int) {}

        @JvmStatic
        fun a(target: c, dialog: android.content.DialogInterface, which: Int) {}
    }
}
