package fileops

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

/**
 * Storage facts the screens ask for: the storage root, the media-management right, the trash
 * setting.
 */
object StorageUtils {
    /** The primary shared storage, where the folders of media are. */
    fun getRootPath(context: Context): String = Environment.getExternalStorageDirectory().absolutePath

    /** Android 12 and up: the user let the app change media without asking each time. */
    fun canManageMedia(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 31 && MediaStore.canManageMedia(context)

    /** Setting isTrashModeMedia: deleted media go to the trash first. On by default. */
    fun isTrashEnabled(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
            .getBoolean("isTrashModeMedia", true)
}
