/*
 * Builds and shows a rename dialog for a file name, pre-filling the text field and opening the
 * keyboard. The OK and Cancel buttons get null listeners here. RenameDialogShowListener replaces
 * them once the dialog is showing, so OK no longer closes the dialog by itself;
 * RenameResultCallback dismisses it only on success. The renameCallback field receives the
 * accepted new name.
 */
package app.dialogs

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.RensaZo.R
import actions.FileOperationLambda
import callbacks.OneArgCallback
import com.RensaZo.Activities.StorageAccessActivity
import com.facebook.appevents.i_2
import holders.RenameBinding
import kotlin.jvm.internal.Ref
import app.settings.AppSettings

class RenameDialog(val activity: StorageAccessActivity, val initialName: String, callback: FileOperationLambda) {

    val renameCallback: OneArgCallback = callback

    init {

        val view = activity.layoutInflater.inflate(R.layout.dialog_rename, null, false)
        val layout = view as LinearLayout

        // a required child view that is absent fails the same way a generated view binding does
        fun missingView(id: Int): NullPointerException {
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each required child is looked up by ID and a missing one throws immediately; the two
        // TextInputLayout lookups only check that the views exist, and their results are not kept.
        val extensionEdittext = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.rename_extension)
            ?: throw missingView(R.id.rename_extension)
        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.rename_extension_layout)
            ?: throw missingView(R.id.rename_extension_layout)
        val renameEdittext = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.rename_edittext)
            ?: throw missingView(R.id.rename_edittext)
        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.rename_layout)
            ?: throw missingView(R.id.rename_layout)
        val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.rename_message)
            ?: throw missingView(R.id.rename_message)

        val views = RenameBinding(layout, extensionEdittext, renameEdittext, messageText, 22)
        // This flag is shared by the show listener, the OK click listener and
        // RenameResultCallback, which clears it when a rename attempt finishes.
        val ignoreClicks = Ref.BooleanRef()

        val fileName = i_2.n(initialName)

        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(layout).setTitle("Rename").setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, null)

        val dialog = builder.create()
        renameEdittext.setText(fileName)
        // The show listener must be set before show(), since the buttons only exist once the
        // dialog is showing.
        dialog.setOnShowListener(RenameDialogShowListener(ignoreClicks, views, this))
        AppSettings.showKeyboard(dialog, renameEdittext)
        dialog.show()
    }

}
