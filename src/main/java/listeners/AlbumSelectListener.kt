/*
 * Callbacks from the album list back to the screen that shows it.
 */
package listeners

import app.photos.schema.Album

/** The album screen hears a tap on an album (AlbumAdapter), and a request to load the albums again. */
interface AlbumSelectListener {
    fun onAlbumSelected(album: Album)

    fun onLoadRequested()
}
