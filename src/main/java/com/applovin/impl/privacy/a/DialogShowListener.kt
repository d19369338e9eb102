/*
 * Completes a dialog's setup at the moment it is shown, chosen by kind. Kind 0 forwards to a
 * handler together with a framework AlertDialog. Every other kind connects the new-folder dialog's
 * buttons. The work has to happen on show, because the buttons cannot be fetched earlier.
 */
package com.applovin.impl.privacy.a

import android.app.AlertDialog
import android.content.DialogInterface
import dialogs.NewFolderDialog
import app.dialogs.DialogDismissListener
import app.ui.folders.FolderActionClickListener
import bindings.NewFolderBinding

class DialogShowListener(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) =
        when (kind) {
            0 -> i_2.a(first as i_2, second as AlertDialog, dialog)
            else -> {
                val binding = first as NewFolderBinding
                val folderDialog = second as NewFolderDialog
                // This branch casts the shown dialog to the AppCompat AlertDialog, while kind 0
                // receives a framework AlertDialog as second.
                val alert = dialog as androidx.appcompat.app.AlertDialog
                // getButton returns null before the dialog is shown.
                val positive = alert.getButton(DialogInterface.BUTTON_POSITIVE)
                val negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                // Button listeners are set once the dialog is shown
                negative.setOnClickListener(DialogDismissListener(alert, 0))
                // Setting the button's own click listener replaces AlertDialog's automatic
                // dismiss, so the dialog stays open unless a listener closes it.
                positive.setOnClickListener(FolderActionClickListener(2, binding, folderDialog))
            }
        }
}
