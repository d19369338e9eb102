/*
 * Routes the outcome of a permission or access check for a StorageAccessActivity. Kind 0 reads a
 * numeric level: 0 is passed to the stored MediaActionLambda, 1 requests a runtime permission, and
 * 2 opens a dialog leading to notification settings. Kind 1 posts a boolean grant result to the
 * callback on the UI thread.
 */
package actions

import androidx.core.app.ActivityCompat
import utils.AppUtils
import app.dialogs.TitledConfirmDialog
import app.tasks.CallbackRunnable
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R

class PermissionRequestLambda : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Casting through Number accepts any numeric arg. Levels other than 0, 1 and 2 do
                // nothing.
                val level = (arg as Number).toInt()
                if (level == 0) {
                    callback.invoke(level)
                } else if (level == 1) {
                    // Request code 100 identifies this request when the result returns to the
                    // activity's permission callback.
                    ActivityCompat.requestPermissions(activity, arrayOf(AppUtils.getPermission(activity, 3)), 100)
                } else if (level == 2) {
                    val title = activity.getString(R.string.note_delete_system_setting)
                    val message = activity.getString(R.string.msg_delete_system_setting)
                    val positiveAction = MainActivityAction(activity, 0)
                    val negativeAction = MainActivityAction(activity, 1)
                    TitledConfirmDialog(activity, title, message, positiveAction, negativeAction)
                }
                return Unit
            }
            else -> {
                val granted = arg as Boolean
                // The grant result is posted with runOnUiThread, so the callback runs on the main
                // thread.
                activity.runOnUiThread(CallbackRunnable(6, callback, granted))
                return Unit
            }
        }
    }

    val activity: StorageAccessActivity
    val callback: (Any?) -> Any?
    val kind: Int
    constructor(activity: StorageAccessActivity, callback: (Any?) -> Any?) {
        this.kind = 1
        this.activity = activity
        this.callback = callback
    }

    constructor(listener: MediaActionLambda, activity: StorageAccessActivity) {
        this.kind = 0
        this.callback = listener
        this.activity = activity
    }
}
