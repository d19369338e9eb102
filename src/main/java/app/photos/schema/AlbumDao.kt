package app.photos.schema

import androidx.room.Dao
import androidx.room.Query

/** Table Album. */
@Dao
interface AlbumDao {
    /** A renamed folder: the album found under oldPath takes the new path, name and cover. */
    @Query("UPDATE Album SET coverPath = :cover, name = :name, path = :newPath WHERE path = :oldPath")
    fun updateAlbum(cover: String, name: String, newPath: String, oldPath: String)
}
