/*
 * Ignores the path it is given and always reports success with ErrorType.NONE.
 */
package fileops

import com.RensaZo.Activities.StorageAccessActivity
import models.ErrorType

/** Kind 4: a rename through the folder picker's grant is done and the media index follows it; the caller hears of it on the UI thread. */
class RenameResultLambda(
    private val activity: StorageAccessActivity,
    private val newPath: String,
    private val oldPath: String,
    private val callback: ((Any?, Any?) -> Any?)?,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(path: String) {
        // With a null callback nothing is reported, though the UI-thread post still happens.
        activity.runOnUiThread { callback?.invoke(true, ErrorType.NONE) }
    }
}
