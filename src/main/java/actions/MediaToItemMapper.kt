package actions

import com.facebook.appevents.i_2
import database.Media
import files.MediaFileEntry

object MediaToItemMapper:(Any) -> Any{
    /**
     * Throws ClassCastException for any item that is not a Media.
     */
    override fun invoke(item: Any):Any{
        val mediaItem = item as Media;
        val path = mediaItem.path;
        return MediaFileEntry(
            path,
            i_2.n(path),
        )
    }
}
