/*
 * Wires the rename dialog's buttons once it is shown, replacing AlertDialog's default click
 * handling so that OK goes to RenameConfirmClickListener together with the shared flag, the
 * binding and the dialog.
 */
package app.dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import holders.RenameBinding
import kotlin.jvm.internal.Ref

class RenameDialogShowListener(val ignoreClicks: Ref.BooleanRef,
                               val binding: RenameBinding,
                               val renameDialog: RenameDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val alertDialog = dialog as AlertDialog
        // getButton only returns the buttons after the dialog has been shown, which is why this
        // wiring runs in onShow.
        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        negativeButton.setOnClickListener(DialogDismissListener(alertDialog, 1))
        positiveButton.setOnClickListener(RenameConfirmClickListener(ignoreClicks, binding, renameDialog, alertDialog))
    }
}
