/*
 * Closes the dialog whatever button index it gets; which is not read.
 */
package albumui

import android.content.DialogInterface

/** A dialog button that only closes the dialog (the view-type dialog's Cancel). */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
