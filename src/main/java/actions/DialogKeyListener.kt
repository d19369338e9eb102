/*
 * Turns a back-key release into a cancel action for several dialogs and the crop screen, with kind
 * telling how to cast target. Kind 0 logs alb_mid_dialog_skip and dismisses. Kind 1 sets
 * RESULT_CANCELED on a CropImageActivity and finishes it. Kinds 2 to 4 and the fallback run the
 * cancel or negative callback of an ActionDialog, ConfirmDialog, TitledConfirmDialog or
 * MessageDialog, then dismiss the dialog. target must match the kind, or the cast throws a
 * ClassCastException.
 */
package actions

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity
import analytics.AnalyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import dialogs.ActionDialog
import app.dialogs.TitledConfirmDialog
import dialogs.MessageDialog
import app.dialogs.ConfirmDialog

class DialogKeyListener(
    private val target: Any,
    private val kind: Int,
):DialogInterface.OnKeyListener{
    override fun onKey(dialog: DialogInterface,keyCode:Int, event: KeyEvent):Boolean{
        return when(kind){
            0 -> {
                // Only ACTION_UP acts. One press sends a down and an up event, so the action fires
                // once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (AnalyticsHolder.instance == null) {
                        synchronized(AnalyticsHolder.lock) {
                            if (AnalyticsHolder.instance == null) {
                                val firebaseApp = FirebaseApp.getInstance()
                                AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                            }
                        }
                    }
                    val analytics = AnalyticsHolder.instance
                    analytics!!.logEvent("alb_mid_dialog_skip", null)
                    dialog.dismiss();
                }
                // Every branch returns true for every key, not just back, so the dialog treats
                // each key event as consumed and its default back-to-cancel handling never runs.
                true
            }
            1 -> {
                val activity = target as CropImageActivity;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    activity.finish();
                }
                true
            }
            2 -> {
                val actionDialog = target as ActionDialog;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // The callback runs before dismiss, while the dialog is still open.
                    actionDialog.onCancel.invoke();
                    dialog.dismiss();
                }
                true
            }
            3 ->  {
             var confirmDialog = target as ConfirmDialog;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    confirmDialog.negativeCallback.invoke();
                    dialog.dismiss();
                }
                true
            }
            4 -> {
                var titledDialog = target as TitledConfirmDialog;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    titledDialog.negativeCallback.invoke();
                    dialog.dismiss();
                }
                true
            }
            else ->  {
                val messageDialog = target as MessageDialog;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    messageDialog.onCancel.invoke();
                    dialog.dismiss();
                }
                true }
        }
        }
}
