/*
 * Logs the failed step, shows the rename-failed toast, then tells the callback, in that order.
 */
package fileops

import app.dialogs.RenameResultCallback
import models.ErrorType

/**
 * A rename that could not be done, reported on the UI thread: the dialog's callback hears false.
 * [code] tells the step that failed (4 no access, 5/6/9 the task could not start, 1/3 the rename
 * itself); it is kept for the log only.
 */
class ResultRunnable(private val callback: RenameResultCallback, private val code: Int) : Runnable {
    override fun run() {
        // The toast's context is taken through the callback's rename dialog.
        val activity = callback.renameDialog.activity
        android.util.Log.w("Rename", "rename failed, step $code")
        utils.AppUtils.showToast(activity, 0, activity.getString(com.RensaZo.R.string.rename_failed))
        callback.invoke(false, ErrorType.NONE)
    }
}
