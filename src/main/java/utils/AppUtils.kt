package utils

import android.content.Context
import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast

object AppUtils {
    /**
     * True when a network is connected. Ads and Remote Config are only asked for then.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    // A toast of msg; duration 0 short, 1 long (file operations).
    fun showToast(context: Context, duration: Int, msg: String) {
        Toast.makeText(context.applicationContext, msg, duration).show()
    }

    // A failed storage request or file operation told to the user (file operations).
    fun showError(activity: Activity, e: Exception) {
        Log.e("Gallery", "operation failed", e)
        showToast(activity, 1, e.message ?: e.toString())
    }

    // A failure only logged (file operations).
    fun logError(context: Context, e: Exception) {
        Log.e("Gallery", "operation failed", e)
    }

    // The runtime permission of a kind: 3 posting notifications (asked before a copy on Android 13+), 5 reading media on 13+, else reading storage (file operations).
    fun getPermission(context: Context, kind: Int): String = when (kind) {
        3 -> Manifest.permission.POST_NOTIFICATIONS
        5 -> Manifest.permission.READ_MEDIA_IMAGES
        else -> Manifest.permission.READ_EXTERNAL_STORAGE
    }

    // The largest power-of-two sample size that keeps the decoded image at least reqWidth x reqHeight (image editor, filter thumbnails).
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) inSampleSize *= 2
        return inSampleSize
    }

    // A short message from a string resource (the rename's failure, the copy's empty selection).
    fun showMessage(activity: Activity, resId: Int) = showToast(activity, 0, activity.getString(resId))

    // The system's notification service (the copy's notification channel).
    fun getNotificationManager(context: Context): android.app.NotificationManager =
        context.getSystemService(android.app.NotificationManager::class.java)
}
