package util

import android.content.Context
import app.photos.schema.Album
import media.MediaUtils

/**
 * Loads the albums holding media of filterType and hands them to callback, finished, then runs
 * onDone. Run it off the main thread. Both callers pass false for the flag, and no code shows
 * what true would change, so it is not read.
 */
class MediaLoadTask(
    private val context: Context,
    private val callback: (ArrayList<Album>, Boolean) -> Any?,
    private val filterType: Int,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(MediaUtils.loadAlbums(context, filterType), true)
        onDone()
    }
}
