// Stand-in for Firebase Analytics: each logged event is written to the log and kept in
// loggedEvents (name and parameters, in order), where tests read it. Nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "event $name ${params ?: ""}")
        loggedEvents.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmField
        val loggedEvents: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
