/*
 * Maps one Room row of the Media table, with renamed columns for the id, modification time, type
 * and favourite flag. The id is null until Room generates one on insert. Fields marked @Ignore
 * live only in memory for list display. signature builds a Glide cache key from the path and the
 * modification time.
 */
package app.photos.schema

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.bumptech.glide.signature.ObjectKey
import java.io.Serializable

/**
 * One media file, or a header row of a grouped list. Rows of table Media keep the app's own
 * state of a file (its favourite flag) under the MediaStore id; the loaders fill them.
 *
 * mediaType is a filter bit: 1 image, 2 video, 4 GIF, 8 SVG. Dates are in milliseconds, duration
 * in seconds.
 */
@Entity(tableName = "Media")
data class MediaItem2(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "mediaid")
    var id: Long?,
    var name: String,
    var path: String,
    var folderPath: String,
    var size: Long,
    @ColumnInfo(name = "last_modified")
    var dateModified: Long,
    var dateTaken: Long,
    @ColumnInfo(name = "type")
    var mediaType: Int,
    var duration: Long,
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean,
    var isHidden: Boolean,
) : Serializable {
    /** A header row carries its label in name and no file. */
    @Ignore
    var isHeader = false

    /**
     * Selection is not stored, so items read back from the table start unselected.
     */
    @Ignore
    var isSelected = false

    /** A story step that shows an ad instead of this item. */
    @Ignore
    var isAd = false

    /** Image cache key: a file changed on disk gets a new one. */
    fun signature() = ObjectKey("$path$dateModified")
}
