/*
 * Hands a loaded list of albums to the album screen's grid.
 */
package albumui

import actions.AlbumLambda
import android.view.View
import app.gallery.actions.AlbumAdapter
import app.photos.schema.Album
import com.RensaZo.Activities.album_activity

/**
 * Shows loaded albums on the UI thread: the loading shimmer ends, the list gets its adapter (a
 * new one, or the current one updated) and the empty text shows when there is no album. In pick
 * mode the albums can't be selected for renaming.
 */
class AlbumListRunnable(private val list: ArrayList<Album>, private val activity: album_activity) : Runnable {
    override fun run() {
        // Kind 0 of AlbumLambda is the shimmer fade, so the placeholder goes before the list
        // shows.
        AlbumLambda(activity, 0).invoke()
        val recycler = activity.binding.albumRecycler
        // Only the first run creates an adapter, with the pick-mode flag fixed at that moment.
        // Later runs pass the new albums to that same adapter.
        val adapter = recycler.adapter as AlbumAdapter?
        if (adapter == null) {
            recycler.adapter = AlbumAdapter(activity, list, activity, activity.isPickMode)
        } else {
            adapter.updateAlbums(list)
        }
        activity.binding.actionText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }
}
