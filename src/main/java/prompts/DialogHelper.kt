/*
 * A confirmation dialog built from a custom view, with the title on the dialog and the message in
 * the view.
 */
package prompts

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** The app's confirmation before a delete, trash or restore. */
object DialogHelper {
    /** Shows [title] and [message]; [positiveText] runs [onConfirm], [negativeText] only closes. */
    fun showConfirmDialog(title: String, message: String, negativeText: String, positiveText: String, activity: Activity, onConfirm: () -> Any?) {
        // Inflated with no parent, since the dialog takes it as its view.
        val view = activity.layoutInflater.inflate(2131558491, null)
        view.findViewById<TextView>(com.RensaZo.R.id.message).text = message
        AlertDialog.Builder(activity, 2132018359)
            .setTitle(title)
            .setView(view)
            .setNegativeButton(negativeText, null)
            .setPositiveButton(positiveText) { _, _ -> onConfirm.invoke() }
            .create()
            .show()
    }
}
