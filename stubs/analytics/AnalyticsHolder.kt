// Stand-in for the holder behind Firebase's ktx `Firebase.analytics`: the one FirebaseAnalytics
// instance, created once under the lock (the screens inline this double check).
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile
    @JvmField
    var instance: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()
}
