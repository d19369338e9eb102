/*
 * Ignores the scanned path and reports true with ErrorType.NONE.
 */
package fileops

import com.RensaZo.Activities.StorageAccessActivity
import models.ErrorType

/** Kind 0: a renamed file is indexed again; the rename's caller hears of the success on the UI thread. */
class ScanResultLambda(private val activity: StorageAccessActivity, private val callback: (Any?, Any?) -> Any?, private val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        // Posted through runOnUiThread, so callback always runs on the UI thread.
        activity.runOnUiThread { callback.invoke(true, ErrorType.NONE) }
    }
}
