/*
 * Builds and immediately shows a two-button prompt with the given bold title and message; the
 * Allow and Skip listeners and the key listener each receive this instance, whose callback field
 * exposes the AlbumLambda as a plain () -> Unit.
 */
package actions

import android.app.Activity
import android.text.Html
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.RensaZo.R

class PromptDialog(
    activity: Activity,
    title: String,
    message: String,
    callback: AlbumLambda
) {

    val callback: () -> Unit = callback

    init {

        val view = activity.getLayoutInflater().inflate(R.layout.dialog_message, null)
        val messageText = view.findViewById<TextView>(R.id.message)
        messageText.text = message

        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(view)
            .setTitle(Html.fromHtml("<b>$title</b>"))

            .setPositiveButton("Allow", DialogClickListener(this, 0))
            .setNegativeButton("Skip", DialogClickListener(this, 1))
            .create()

        // Tapping outside cancels the dialog without either button's listener running.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnKeyListener(DialogKeyListener(this, 0))
        dialog.show()
    }

}
