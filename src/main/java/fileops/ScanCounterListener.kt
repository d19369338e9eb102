/*
 * Counts down a shared IntRef once per finished media scan and runs onComplete when the count
 * reaches exactly zero.
 */
package fileops

import android.media.MediaScannerConnection
import android.net.Uri
import kotlin.jvm.internal.Ref

class ScanCounterListener(
    private val counter: Ref.IntRef,
    private val onComplete: (() -> Unit)?) :
    MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        counter.element--
        if (counter.element == 0) {
            onComplete?.invoke()
        }
    }
}
