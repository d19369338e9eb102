/*
 * Holds one ad unit's state for AdLoads.
 */
package app.core

import android.app.Activity
import android.view.View

/**
 * One ad unit of AdInitializer as AdLoads loads and shows it: its activity, its load state and the
 * view its load made.
 */
abstract class AdSlot {
    @JvmField var activity: Activity? = null
    /**
     * Set by AdLoads when a load succeeds, and read to pick the unit to show.
     */
    @JvmField var loaded = false
    /**
     * Counts failed loads.
     */
    @JvmField var retryCount = 0
    var view: View? = null

    /** The number of app sessions before the unit is used. */
    abstract val sessionThreshold: Int

    /** Loads the ad; exactly one of the callbacks follows (on the main thread). */
    abstract fun load(onLoaded: () -> Unit, onFailed: () -> Unit)
}
