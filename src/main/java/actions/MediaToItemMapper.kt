/*
 * Converts a MediaItem2 passed as Any into a MediaFileEntry holding its path and the value i_2.n
 * gives for that path; any other type makes the cast throw.
 */
package actions

import com.facebook.appevents.i_2
import app.photos.schema.MediaItem2 as Media
import models.MediaFileEntry

object MediaToItemMapper:(Any) -> MediaFileEntry{
    override fun invoke(item: Any):MediaFileEntry{
        val mediaItem = item as Media;
        val path = mediaItem.path;
        return MediaFileEntry(
            path,
            i_2.n(path),
        )
    }
}
