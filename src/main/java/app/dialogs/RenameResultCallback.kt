/*
 * Two-argument result handler for a rename attempt: it clears the shared ignore flag, and on
 * success passes the new name to the dialog's renameCallback and closes the dialog.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import callbacks.ResultCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class RenameResultCallback(val ignoreClicks: Ref.BooleanRef,
                           val renameDialog: RenameDialog,
                           val name: String,
                           val dialog: AlertDialog) : Lambda<Any?>(2), ResultCallback {
    override fun invoke(success: Any?, extra: Any?): Any {

        // A non-Boolean success value throws here, before the flag is cleared.
        val result = success as Boolean
        ignoreClicks.element = false
        if (result) {
            renameDialog.renameCallback.invoke(name)
            dialog.dismiss()
        }
        return Unit
    }
}
