/*
 * Handles a long press on one grid cell. When multi-select is allowed and keepActionMode is off,
 * the press counts as an ordinary media click. Otherwise it opens the action mode if none is
 * active and selects the cell's position.
 */
package app.gallery.actions

import android.view.View
import app.photos.schema.MediaItem2

class MediaLongClickListener(private val position: Int, private val mode: Int, private val owner: MediaGridAdapter, private val media: MediaItem2) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (this.mode == 0) {
            val adapter = this.owner
            val listener = adapter.clickListener
            if (adapter.allowMultiSelect && !adapter.keepActionMode) {
                listener.onMediaClick(this.media)
            } else {
                if (!adapter.selectionActive) {
                    adapter.activity.startActionMode(adapter.actionCallback)
                }
                adapter.setItemSelected(true, this.position, true)
            }
            // Returning true consumes the long press, so no ordinary click is delivered for it.
            return true
        }
        val adapter = this.owner
        val listener = adapter.clickListener
        if (adapter.allowMultiSelect && !adapter.keepActionMode) {
            listener.onMediaClick(this.media)
        } else {
            if (!adapter.selectionActive) {
                adapter.activity.startActionMode(adapter.actionCallback)
            }
            adapter.setItemSelected(true, this.position, true)
        }
        return true
    }
}
