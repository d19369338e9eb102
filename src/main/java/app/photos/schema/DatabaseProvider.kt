/*
 * Builds the Room database on the first call and returns the shared instance after that. Creation
 * is checked twice, so concurrent first calls build it only once.
 */
package app.photos.schema

import android.content.Context
import androidx.room.Room
import com.RensaZo.dataBase.AppDatabase

/**
 * Opens the app's database once and keeps it in AppDatabase.instance.
 */
class DatabaseProvider {
    fun getInstance(context: Context): AppDatabase? {
        // Fast path without locking once the instance exists.
        AppDatabase.instance?.let { return it }
        synchronized(this) {
            // Checked again under the lock, because another thread may have built the database
            // while this one waited.
            if (AppDatabase.instance == null) {
                // The application context is used, so no activity is held by the database.
                AppDatabase.instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "Gallery_Database"
                ).build()
            }
            return AppDatabase.instance
        }
    }
}
