/*
 * Once the copy screen's dialog is shown, gives its negative button an ActionClickListener built
 * with kind 6.
 */
package actions

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.RensaZo.Activities.copy_activity
import com.applovin.impl.a.a.ActionClickListener

class CopyDialogShowListener(
    private val activity: copy_activity,
):DialogInterface.OnShowListener{
    override fun onShow(dialogInterface: DialogInterface?){
        val dialog = dialogInterface as AlertDialog
        // getButton only returns the button after the dialog is shown, which is why this runs in
        // onShow. A listener set straight on the button replaces the dialog's own click handling.
        val button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        button.setOnClickListener(ActionClickListener(activity,6));
    }
}
