// Stand-in for the push service's implementation class: initialising keeps the app id and the
// application context; nothing is sent anywhere.
package com.onesignal.internal

import android.content.Context

class c {
    var appId: String? = null
        private set
    var context: Context? = null
        private set

    fun initWithContext(context: Context, appId: String) {
        this.context = context.applicationContext
        this.appId = appId
    }
}
