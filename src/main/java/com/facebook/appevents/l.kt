package com.facebook.appevents

import app.dorvoto.AdInitializer
import app.photos.schema.MediaItem2
import android.app.Activity
import android.widget.ImageView
import com.RensaZo.R
import com.bumptech.glide.Glide
import interstitial.InterstitialConfig
import interstitial.InterstitialState
import interstitial.InterstitialUnit

/**
 * Work posted to the main thread, chosen by kind. Kind 5 (InterstitialConfig, units): builds the
 * interstitial state of AdInitializer and starts loading. Kind 13 (story_activity, item): shows the
 * item in the story screen's image (R.id.image).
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
            13 -> {
                val activity = first as Activity
                Glide.with(activity).load((second as MediaItem2).path).into(activity.findViewById<ImageView>(R.id.image))
            }
        }
    }
}
