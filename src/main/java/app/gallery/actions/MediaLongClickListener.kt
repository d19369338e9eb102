package app.gallery.actions

import android.view.View
import app.photos.schema.MediaItem2

/**
 * Handles a long press. Both mode values run the same logic and always consume the event by
 * returning true.
 */
class MediaLongClickListener(private val position: Int, private val mode: Int, private val owner: MediaGridAdapter, private val media: MediaItem2) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (this.mode == 0) {
            val o = this.owner
            val listener = o.clickListener
            // With multi-select on and keepActionMode off, a long press acts like a tap. Otherwise
            // it starts the action mode if needed and selects this position.
            if (o.allowMultiSelect && !o.keepActionMode) {
                listener.onMediaClick(this.media)
            } else {
                if (!o.selectionActive) {
                    o.activity.startActionMode(o.actionCallback)
                }
                o.setItemSelected(true, this.position, true)
            }
            return true
        }
        val o2 = this.owner
        val listener2 = o2.clickListener
        if (o2.allowMultiSelect && !o2.keepActionMode) {
            listener2.onMediaClick(this.media)
        } else {
            if (!o2.selectionActive) {
                o2.activity.startActionMode(o2.actionCallback)
            }
            o2.setItemSelected(true, this.position, true)
        }
        return true
    }
}
