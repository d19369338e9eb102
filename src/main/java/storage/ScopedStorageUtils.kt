/*
 * Wraps file jobs in their storage steps: prepare before each request, requestStorageAccess before
 * reading, and rescanFile after a file changes on disk. A request that is not yet granted parks
 * its callback in StorageAccessActivity's static slot until the answer to request code 100
 * arrives.
 */
package storage

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.RensaZo.Activities.StorageAccessActivity
import utils.AppUtils

/**
 * The steps around a storage request: the read permission before a file job, the media scan after.
 */
object ScopedStorageUtils {
    /** Runs before each storage request. Nothing has to be set up on this side; the call marks the step. */
    fun prepare(activity: Activity) {}

    /**
     * Runs [callback] once the app may read the media: at once when granted, else after the
     * user grants the request (code 100, answered through StorageAccessActivity.permissionCallback).
     */
    fun requestStorageAccess(activity: StorageAccessActivity, write: Boolean, callback: () -> Unit) {
        // The SDK level picks which AppUtils.getPermission kind is asked: 5 from API 33, 2 below.
        val permission = AppUtils.getPermission(activity, if (android.os.Build.VERSION.SDK_INT >= 33) 5 else 2)
        // 0 is PackageManager.PERMISSION_GRANTED, so a granted permission runs callback at once,
        // on this thread.
        if (ContextCompat.checkSelfPermission(activity, permission) == 0) {
            callback.invoke()
        } else {
            // The static slot holds one callback, and a second request before the answer replaces
            // the first. Only level 0 runs callback; any other level drops it.
            StorageAccessActivity.permissionCallback = { level -> if (level == 0) callback.invoke(); Unit }
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 100)
        }
    }

    /** Has the media scanner index [path] (new, changed or gone); [callback] gets the path when done. */
    fun rescanFile(context: Context, path: String, callback: ((String) -> Unit)?) {
        // The application context keeps the scan from holding the activity. callback comes from
        // the scanner, not on the main thread.
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null) { scanned, _ ->
            callback?.invoke(scanned)
        }
    }

}
