package app.photos.schema

import androidx.room.Dao

/** Table Folder; no caller reads or writes it. */
@Dao
interface FolderDao
