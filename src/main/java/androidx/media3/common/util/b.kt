/*
 * Runs ad setup on the main thread. Only kind 27 has work; every other kind does nothing.
 */
package androidx.media3.common.util

import android.app.Activity
import app.dorvoto.AdInitializer
import appopen.AppOpenState
import appopen.AppOpenUnit
import com.google.android.gms.internal.ads.z_2

/**
 * Work posted to the main thread, chosen by kind. Kind 27 (activity, app-open config, units):
 * builds the app-open state of AdInitializer and starts loading.
 */
class b(
    private val activity: Activity,
    private val config: z_2,
    private val units: List<AppOpenUnit>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            27 -> {
                val state = AppOpenState(activity, config, units)
                // The new state replaces any earlier one in AdInitializer before it starts
                // loading.
                AdInitializer.appOpenState = state
                state.loadAds()
            }
        }
    }
}
