/*
 * Reads and writes rows of the Media table through Room-generated queries. Inserts replace rows
 * with the same id, deletes go by entity or by path, and favourite flags are set and listed by id.
 */
package app.photos.schema

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase

/**
 * Table Media. db is the database the DAO works on, for callers that run their own query or
 * transaction.
 */
@Dao
abstract class MediaDao(val db: RoomDatabase) {
    /**
     * REPLACE means a row with the same mediaid is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: MediaItem2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(items: List<MediaItem2>)

    @Delete
    abstract fun delete(item: MediaItem2)

    /**
     * Removes every row with this path; no match is not an error.
     */
    @Query("DELETE FROM Media WHERE path = :path")
    abstract fun deleteByPath(path: String)

    /** flag is 1 for a favourite, 0 for none. */
    @Query("UPDATE Media SET is_favorite = :flag WHERE mediaid = :id")
    abstract fun setFavorite(flag: Int, id: Long?)

    /**
     * Only ids are returned, not whole items.
     */
    @Query("SELECT mediaid FROM Media WHERE is_favorite = 1")
    abstract fun getFavouriteIds(): List<Long>

    /** Images modified from earlier to later, both included, newest first. */
    @Query("SELECT * FROM Media WHERE type = 1 AND last_modified BETWEEN :earlier AND :later ORDER BY last_modified DESC")
    abstract fun getMediaBetween(later: Long, earlier: Long): List<MediaItem2>
}
