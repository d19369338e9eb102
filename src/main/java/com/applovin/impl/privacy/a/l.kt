package com.applovin.impl.privacy.a

import android.app.AlertDialog
import android.content.DialogInterface
import dialogs.NewFolderDialog as DateFormatDialogController
import app.dialogs.DialogDismissListener
import app.ui.folders.FolderActionClickListener
import bindings.NewFolderBinding as SlideshowBinding

class l(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any,
) : DialogInterface.OnShowListener {
    override fun onShow(dialg: DialogInterface?) =
        when (a) {
            0 -> i_2.a(b as i_2, c as AlertDialog, dialg)
            else -> {
                val binding = b as SlideshowBinding
                val dialog = c as DateFormatDialogController
                val alert = dialg as androidx.appcompat.app.AlertDialog
                // -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE, and getButton returns null
                // before the dialog is shown.
                val positive = alert.getButton(-1)
                val negative = alert.getButton(-2)
                // Button listeners are set once the dialog is shown
                negative.setOnClickListener(DialogDismissListener(alert, 0))
                // Setting the button's own click listener replaces AlertDialog's automatic
                // dismiss, so the dialog stays open unless a listener closes it.
                positive.setOnClickListener(FolderActionClickListener(2, binding, dialog))
            }
        }
}
