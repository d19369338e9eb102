package utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager

object AppUtils {
    /**
     * True when a network is connected. Ads and Remote Config are only asked for then.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    // The largest power-of-two sample size that keeps the decoded image at least reqWidth x reqHeight (image editor, filter thumbnails).
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) inSampleSize *= 2
        return inSampleSize
    }
}
