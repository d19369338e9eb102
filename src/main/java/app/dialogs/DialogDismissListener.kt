/*
 * Closes the given dialog on any click of its view.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog

/** A dialog button that closes the dialog (the Cancel of the rename and new-folder dialogs; kind 0 and 1 alike). */
class DialogDismissListener(private val dialog: AlertDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
