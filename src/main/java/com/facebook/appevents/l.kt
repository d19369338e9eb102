package com.facebook.appevents

import app.dorvoto.AdInitializer
import app.photos.schema.MediaItem2
import android.app.Activity
import android.view.View
import app.gallery.actions.MediaGridAdapter
import com.RensaZo.Activities.bin_activity
import com.RensaZo.Activities.media_activity
import com.RensaZo.Activities.search_activity
import android.widget.ImageView
import com.RensaZo.R
import com.bumptech.glide.Glide
import interstitial.InterstitialConfig
import interstitial.InterstitialState
import interstitial.InterstitialUnit

/**
 * Work posted to the main thread, chosen by kind. Kind 5 (InterstitialConfig, units): builds the
 * interstitial state of AdInitializer and starts loading. Kind 9 (bin's list, bin_activity): after
 * items left the bin, the empty text and the menu follow the list. Kind 10 (media list,
 * media_activity): the grid shows the list (its adapter made or updated), the empty text and the
 * menu follow it. Kind 12 (search_activity, adapter): the search screen's media grid gets the
 * adapter. Kind 13 (story_activity, item): shows the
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
            9 -> {
                val activity = second as bin_activity
                activity.binding.emptyText.visibility = if ((first as ArrayList<*>).isEmpty()) View.VISIBLE else View.GONE
                activity.invalidateOptionsMenu()
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val items = first as ArrayList<MediaItem2>
                val activity = second as media_activity
                val adapter = activity.getMediaAdapter()
                if (adapter == null) {
                    // A multi-pick keeps the action mode open: taps select, and its done item returns them.
                    activity.binding.recycler.adapter =
                        MediaGridAdapter(activity, items, activity, activity.allowMultiple, activity.allowMultiple)
                } else {
                    adapter.updateItems(items)
                }
                activity.binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                activity.invalidateOptionsMenu()
            }
            12 -> (first as search_activity).binding.mediaRecycler.adapter = second as MediaGridAdapter
            13 -> {
                val activity = first as Activity
                Glide.with(activity).load((second as MediaItem2).path).into(activity.findViewById<ImageView>(R.id.image))
            }
        }
    }
}
