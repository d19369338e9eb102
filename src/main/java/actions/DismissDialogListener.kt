package actions

import android.app.Dialog
import android.view.View
import com.RensaZo.Activities.media_activity
import com.RensaZo.Activities.preview_activity
import com.RensaZo.editImg.edit_image_activity

/**
 * Every kind only dismisses the dialog; kinds other than 0 and 1 take the last branch.
 */
class DismissDialogListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                media_activity.DEFAULT_FLAG
                dialog.dismiss()
            }
            1 -> {
                preview_activity.DEFAULT_POSITION
                dialog.dismiss()
            }
            else -> {
                edit_image_activity.editedBitmap
                dialog.dismiss()
            }
        }
    }
}
