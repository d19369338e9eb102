/*
 * Holds the numbers that ad units' providers are matched against, and reads the stored session
 * count, which is 0 until a count has been saved.
 */
package app.dorvoto

import android.content.Context

/**
 * The ad networks a unit's "provider" number names, and the session count its
 * "sessionThreshold" is compared with.
 */
object AdProviders {
    const val ADMOB = 1
    const val FACEBOOK = 2
    const val IRONSOURCE = 3
    const val APPLOVIN = 4

    /** Sessions counted by album_activity in the "dorvoto" preferences. */
    @JvmStatic
    fun sessionCount(context: Context): Int =
        context.getSharedPreferences("dorvoto", Context.MODE_PRIVATE).getInt("session_count", 0)
}
