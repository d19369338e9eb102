package schema

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A folder the database knows by its path. */
@Entity
data class Folder(
    @PrimaryKey
    var path: String,
)
