/*
 * Forwards an album pick to copy_activity.startCopy with the album's path.
 */
package handlers

import app.photos.schema.Album
import com.RensaZo.Activities.copy_activity
import listeners.AlbumSelectListener

/** Kind 2: a tap on a destination album of the copy screen starts the copy or move into it. */
class ActivityHandler(private val activity: copy_activity, private val kind: Int) : AlbumSelectListener {
    override fun onAlbumSelected(album: Album) {
        copy_activity.startCopy(activity, album.path)
    }

    /**
     * Nothing to load on request; the method is left empty.
     */
    override fun onLoadRequested() {}
}
