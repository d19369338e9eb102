/*
 * Builds and immediately shows a two-button confirmation dialog whose OK and Cancel buttons call
 * back into the stored positive or negative action through ConfirmButtonListener. Nothing keeps a
 * reference to the AlertDialog, so the callbacks are the only way back to the caller.
 */
package app.dialogs

import android.app.Activity
import android.text.Html
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import actions.DialogKeyListener
import callbacks.NoArgCallback
import com.RensaZo.R

class ConfirmDialog(
        activity: Activity, title: String, messageText: String, positiveAction: NoArgCallback, negativeAction: NoArgCallback) {

    val positiveCallback: NoArgCallback = positiveAction
    val negativeCallback: NoArgCallback = negativeAction

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        view.findViewById<TextView>(R.id.message).text = messageText
        // The title is wrapped in bold markup and parsed as HTML, while the message stays plain
        // text.
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(view)
                .setTitle(Html.fromHtml("<b>$title</b>"))
                .setPositiveButton(R.string.ok, ConfirmButtonListener(this, 0))
                .setNegativeButton(R.string.cancel, ConfirmButtonListener(this, 1))

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DialogKeyListener(this, 3))
        dialog.show()
    }
}
