/*
 * Closes an ImageChoiceDialog when its image is tapped, then runs the dialog's callback.
 */
package app.dialogs

import android.view.View

class DialogDismissClickListener(val guideDialog: ImageChoiceDialog, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        guideDialog.dialog?.dismiss()
        guideDialog.callback()
    }
}
