/*
 * Room database over three entity tables, Album, MediaItem2 and Folder, at schema version 2. Room
 * generates the code behind each abstract DAO getter, and the companion keeps a DatabaseProvider
 * beside the shared instance slot.
 */
package com.RensaZo.dataBase

import androidx.room.Database
import androidx.room.RoomDatabase

import app.photos.schema.Album
import app.photos.schema.AlbumDao
import app.photos.schema.MediaDao
import app.photos.schema.FolderDao
import app.photos.schema.DatabaseProvider
import schema.Folder
import app.photos.schema.MediaItem2

@Database(entities = [Album::class, MediaItem2::class, Folder::class], version = 2)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getAlbumDao(): AlbumDao
    abstract fun getFolderDao(): FolderDao
    abstract fun getMediaDao(): MediaDao

    companion object {
        val provider = DatabaseProvider()
        /**
         * Shared database, null until provider.getInstance opens it.
         */
        var instance: AppDatabase? = null
    }
}
