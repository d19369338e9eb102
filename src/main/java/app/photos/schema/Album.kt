package app.photos.schema

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One folder of media: its cover is its newest item, its dates those of its newest items.
 */
@Entity
data class Album(
    @PrimaryKey
    var path: String,
    var name: String,
    var coverPath: String,
    var itemCount: Int,
    var size: Long,
    var dateModified: Long,
    var dateTaken: Long,
)
