/*
 * Toggles selection in the bin and handles a failed banner. The selection lives in the static
 * selectedMap, which MediaAdapter reads whenever it binds a cell.
 */
package actions

import android.view.View
import app.photos.schema.MediaItem2
import banner.AdListener
import com.RensaZo.Activities.bin_activity

/**
 * The recycle bin's listener (bin_activity.selectionListener): a tap on a cell selects or
 * deselects that item, and a banner that fails hides its container.
 */
class BinAdListener(private val activity: bin_activity) : AdListener {

    /** Toggles the item in bin_activity.selectedMap (keyed by its path's hash) and redraws its cell. */
    fun onMediaAction(position: Int, media: MediaItem2) {
        val key = media.path.hashCode()
        // remove returns the old value, so null means the item wasn't selected and it is added;
        // one lookup both tests and deselects.
        if (bin_activity.selectedMap.remove(key) == null) {
            bin_activity.selectedMap[key] = media
        }
        // The adapter is null until the grid is first filled, and then no cell is redrawn.
        activity.getMediaAdapter()?.notifyItemChanged(position)
    }

    override fun onAdFailed() {
        activity.binding.linearLayout.visibility = View.GONE
    }

    override fun onAdLoaded() {}
}
