// Stand-in for Firebase Crashlytics' CommonUtils (renamed package): closeOrLog.
package utils

object CommonUtils {
    @JvmStatic
    fun closeOrLog(closeable: java.io.Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: java.io.IOException) {
            android.util.Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
