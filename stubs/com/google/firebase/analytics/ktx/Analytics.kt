// Stand-in for Firebase Analytics ktx: Firebase.analytics, the instance kept in AnalyticsHolder.
package com.google.firebase.analytics.ktx

import analytics.AnalyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() {
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        return AnalyticsHolder.instance!!
    }
