package utils

import android.content.Context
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
}
