/*
 * Loads the album screen's albums off the main thread.
 */
package albumui

import com.RensaZo.Activities.album_activity
import media.MediaUtils

/**
 * The album load, run on the IO dispatcher: one album per folder of the device's media of the
 * screen's filter type, kept in albumItems (the view-type dialog shows them again from there),
 * then handed to the screen. The next load may start after this one.
 */
suspend fun albumLoadCoroutine(activity: album_activity) {
    val albums = MediaUtils.loadAlbums(activity, activity.filterType)
    // albumItems is set before the screen gets the list. isLoading is cleared last, only after the
    // hand-off.
    album_activity.albumItems = albums
    activity.onAlbumsLoaded(albums)
    activity.isLoading = false
}
