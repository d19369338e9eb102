package fileops

import android.content.Context
import android.media.MediaScannerConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's media scanner as the app meets it: each path given is scanned and reported done
 * (Robolectric's own shadow only records the paths; the media provider stand-in re-reads storage
 * on each query).
 */
@Implements(MediaScannerConnection::class)
class ScannerShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}
