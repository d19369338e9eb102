package app.gallery.actions

import app.photos.schema.MediaItem2
import java.util.function.Predicate

/**
 * Mode 0 matches media that are not favourites; any other mode matches favourites.
 */
class FavoriteFilter(private val mode: Int) : Predicate<Any> {

    /**
     * The item must be a MediaItem2; any other type throws ClassCastException.
     */
    override fun test(item: Any): Boolean {
        if (this.mode == 0) {
            return !(item as MediaItem2).isFavorite
        }
        return (item as MediaItem2).isFavorite
    }
}
