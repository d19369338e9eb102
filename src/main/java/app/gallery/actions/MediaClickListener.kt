/*
 * Handles a tap on one grid cell at a fixed position. Outside selection the media is passed to the
 * adapter's click listener. During selection the tap toggles that position, selecting it when its
 * key is absent from selectedItems and deselecting it when present.
 */
package app.gallery.actions

import android.view.View
import app.photos.schema.MediaItem2

class MediaClickListener(private val position: Int, private val mode: Int, private val owner: MediaGridAdapter, private val media: MediaItem2) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (this.mode == 0) {
            if (!this.owner.selectionActive) {
                this.owner.clickListener.onMediaClick(this.media)
            } else {
                val selected = this.owner.selectedItems
                this.owner.setItemSelected(!selected.containsKey(this.owner.getItemKey(this.position)), this.position, true)
            }
            return
        }
        if (!this.owner.selectionActive) {
            this.owner.clickListener.onMediaClick(this.media)
        } else {
            val selected = this.owner.selectedItems
            this.owner.setItemSelected(!selected.containsKey(this.owner.getItemKey(this.position)), this.position, true)
        }
    }
}
