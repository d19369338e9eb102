package com.facebook.appevents

import app.dorvoto.AdInitializer
import interstitial.InterstitialConfig
import interstitial.InterstitialState
import interstitial.InterstitialUnit

/**
 * Work posted to the main thread, chosen by kind. Kind 5 (InterstitialConfig, units): builds the
 * interstitial state of AdInitializer and starts loading.
 */
class l(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val state = InterstitialState(
                    first as InterstitialConfig,
                    second as List<InterstitialUnit>,
                    AdInitializer.activity,
                )
                AdInitializer.interstitialState = state
                state.loadAds()
            }
        }
    }
}
