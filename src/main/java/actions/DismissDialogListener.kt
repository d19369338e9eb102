/*
 * Click listener that closes its dialog; every kind, 0, 1 or any other, takes the same dismiss
 * path.
 */
package actions

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
