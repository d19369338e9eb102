/*
 * Click listener that hands a media item and its position to the adapter's
 * clickListener.onMediaAction, and both branches of the mode check make that same call.
 */
package app.gallery.actions

import adapters.MediaAdapter
import android.view.View
import app.photos.schema.MediaItem2

class ItemClickListener2(
    private val adapter: MediaAdapter,
    private val position: Int,
    private val media: MediaItem2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> adapter.clickListener.onMediaAction(position, media)
            else -> adapter.clickListener.onMediaAction(position, media)
        }
    }
}
