package com.google.android.material.timepicker

import app.gallery.actions.AlbumAdapter

/** Runnables of several screens, chosen by kind. Kind 14: an album grid shows a renamed album. */
class e(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as AlbumAdapter).notifyDataSetChanged()
            else -> {}
        }
    }
}
