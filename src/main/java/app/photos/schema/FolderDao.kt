/*
 * Deletes Folder rows by path; remove runs the query on a background thread.
 */
package app.photos.schema

import androidx.room.Dao
import androidx.room.Query
import utils.TimeUtils

/** Table Folder. */
@Dao
abstract class FolderDao {
    /**
     * A path that matches no row does nothing.
     */
    @Query("DELETE FROM Folder WHERE path = :path")
    abstract fun deleteByPath(path: String)

    /** Drops a folder's row, off the main thread (the grids call it when a folder was emptied). */
    fun remove(path: String) = TimeUtils.runInBackground { deleteByPath(path) }
}
