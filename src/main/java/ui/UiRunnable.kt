package ui

import filter.ui.ThumbnailFragment

/** Runs on the main thread for a fragment; kind 10: the filter strip's thumbnails are ready, show them. */
class UiRunnable(private val fragment: ThumbnailFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> fragment.adapter?.notifyDataSetChanged()
            else -> {}
        }
    }
}
