// Stand-in for Firebase's FirebaseApp: the default app of the process, holding the application
// context. Firebase initialises it when the process starts (its init provider); here the first
// getInstance() does that. No Google services config, no network.
package com.google.firebase

import android.app.ActivityThread
import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var defaultApp: FirebaseApp? = null

        /**
         * Never returns null; Firebase's initializeApp returns null when it cannot load the
         * default options from resources.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            defaultApp ?: FirebaseApp(context.applicationContext ?: context).also { defaultApp = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp ?: initializeApp(ActivityThread.currentApplication())!!
    }
}
