/*
 * Routes a dialog button click to a ConfirmDialog callback: type 0 runs the positive one, any
 * other type runs the negative one.
 */
package app.dialogs

import android.content.DialogInterface

class ConfirmButtonListener(val confirmDialog: ConfirmDialog, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (type == 0) {
            confirmDialog.positiveCallback()
        } else {
            confirmDialog.negativeCallback()
        }
    }
}
