/*
 * Shows the outcome of a copy or move as a short toast through the held StorageAccessActivity and
 * settles the static StorageAccessActivity.pendingAction callback. notifyCancelled drops that
 * callback without calling it. notifyResult calls it with destinationPath and then clears it, so
 * one stored action runs at most once per result.
 */
package actions

import android.widget.Toast
import utils.AppUtils
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R

class CopyMoveNotifier {
    fun notifyCancelled() {
        val message = activity.getString(R.string.txt_cancelled)
        AppUtils.showToast(activity, Toast.LENGTH_SHORT, message)
        // Because the callback is cleared without being called, a cancelled operation never
        // reaches the code waiting for a destination path.
        StorageAccessActivity.pendingAction = null
    }

    /**
     * anyDone tells whether anything was copied or moved, singleFile whether that was a single file;
     * singleFile only picks between the one-file and several-files strings.
     */
    fun notifyResult(success: Boolean, anyDone: Boolean, destinationPath: String, singleFile: Boolean) {
        var message: String
        // If success is true but anyDone is false, the failure string txt_file_action_failed is
        // shown, and singleFile is ignored in that case.
        if (success) {
            message = if (anyDone) {
                if (singleFile) {
                    activity.getString(R.string.txt_file_moved)
                } else {
                    activity.getString(R.string.txt_files_moved)
                }
            } else {
                activity.getString(R.string.txt_file_action_failed)
            }
        } else {
            message = if (anyDone) {
                if (singleFile) {
                    activity.getString(R.string.txt_file_move_error)
                } else {
                    activity.getString(R.string.txt_files_move_error)
                }
            } else {
                activity.getString(R.string.txt_files_move_error2)
            }
        }
        AppUtils.showToast(activity, Toast.LENGTH_SHORT, message)
        // The callback runs whether success is true or false, and it is cleared after the call so
        // a later notifyResult or notifyCancelled cannot fire it again.
        val callback = StorageAccessActivity.pendingAction
        if (callback != null) {
            callback.invoke(destinationPath)
        }
        StorageAccessActivity.pendingAction = null
    }

    constructor(activity: StorageAccessActivity) {
        this.activity = activity
    }

    val activity: StorageAccessActivity
}
