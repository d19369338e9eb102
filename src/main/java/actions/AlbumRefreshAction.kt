/*
 * Detaches the album recycler's adapter, then reloads albums so the list is rebuilt from a fresh
 * load.
 */
package actions

import com.RensaZo.Activities.album_activity

class AlbumRefreshAction(
    private val activity: album_activity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.albumRecycler.adapter = null
        activity.loadAlbums()
    }
}
