package ui

import app.preview.VideoFragment
import filter.ui.ThumbnailFragment

/**
 * UI-thread steps, by kind. 10: the filter strip's thumbnails are ready, show them. 18: the
 * preview video page's duration is shown, so its player (if one exists yet) is held at the
 * start, paused.
 */
class UiRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as ThumbnailFragment).adapter?.notifyDataSetChanged()
            18 -> {
                val fragment = target as VideoFragment
                fragment.player?.playWhenReady = false
                fragment.savedPosition = 0L
            }
            else -> {}
        }
    }
}
