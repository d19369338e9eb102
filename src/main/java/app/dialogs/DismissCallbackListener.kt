/*
 * Button listener that dismisses the dialog first, then runs the callback only while the activity
 * is neither finishing nor destroyed.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface

class DismissCallbackListener(val activity: Activity, val callback: () -> Any?, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if ((!activity.isFinishing) && (!activity.isDestroyed)) {
            callback.invoke()
        }
    }
}
