package app.dialogs

import androidx.appcompat.app.AlertDialog
import callbacks.ResultCallback
import kotlin.jvm.internal.o_2
import kotlin.jvm.internal.w_2

class RenameResultCallback(val ignoreClicks: w_2,
                           val builder: RenameDialog,
                           val name: String,
                           val dialog: AlertDialog) : o_2(2), ResultCallback {
    override fun invoke(success: Any?, extra: Any?): Any {

        val result = success as Boolean
        // Cleared before the result is checked, so after a failed rename the user can press OK
        // again. The dialog closes only on success, after renameCallback receives the name.
        ignoreClicks.a = false
        if (result) {
            builder.renameCallback.invoke(name)
            dialog.dismiss()
        }
        return Unit
    }
}
