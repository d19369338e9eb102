/*
 * Follows the same confirm-dialog flow as ConfirmDialog, but with caller-chosen button labels and
 * MainActivityAction callbacks routed through DialogButtonListener.
 */
package app.dialogs

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.RensaZo.R
import actions.MainActivityAction
import callbacks.NoArgCallback
import com.RensaZo.Activities.StorageAccessActivity
import actions.DialogKeyListener

/**
 * Shown during construction. The positive button runs positiveAction and the negative one
 * negativeAction; without labels they read OK and Cancel. The title is plain text.
 */
class TitledConfirmDialog(activity: Activity, title: String, messageText: String, positiveLabel: String, negativeLabel: String, positiveAction: MainActivityAction, negativeAction: MainActivityAction) {

    /**
     * Convenience form for a StorageAccessActivity that fills both labels from the ok and cancel
     * string resources.
     */
    constructor(activity: StorageAccessActivity, title: String, messageText: String, positiveAction: MainActivityAction, negativeAction: MainActivityAction) :
        this(activity, title, messageText, activity.getString(R.string.ok), activity.getString(R.string.cancel), positiveAction, negativeAction)

    /**
     * The actions are stored as NoArgCallback and are read only when a button is clicked.
     */
    val positiveCallback: NoArgCallback = positiveAction
    val negativeCallback: NoArgCallback = negativeAction

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        view.findViewById<TextView>(R.id.message).text = messageText
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(view)
                .setTitle(title)
                .setPositiveButton(positiveLabel, DialogButtonListener(this, 0))
                .setNegativeButton(negativeLabel, DialogButtonListener(this, 1))

        val dialog = builder.create()
        // Touching outside does not cancel the dialog, and key events go to a DialogKeyListener
        // that holds this dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DialogKeyListener(this, 4))
        dialog.show()
    }
}
