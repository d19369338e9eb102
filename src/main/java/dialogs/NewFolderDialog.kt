/*
 * Builds and shows its dialog in init, so constructing the object opens it; there is no separate
 * show call. onFolderCreated is the one place here that closes the dialog and passes the new path
 * to callback.
 */
package dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import bindings.NewFolderBinding
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R

/**
 * Asks for the name of a new folder under [path]. Create checks the name and makes the folder
 * (app.ui.folders.FolderActionClickListener kind 2, through the storage access framework where
 * needed); the dialog then closes and [callback] gets the new folder's path.
 */
class NewFolderDialog(val activity: StorageAccessActivity, val path: String, private val callback: (String) -> Unit) {
    val binding: NewFolderBinding
    var dialog: AlertDialog? = null

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_new_folder, null)
        binding = NewFolderBinding(view)
        // The error line starts hidden, as GONE, taking no space.
        binding.txtError.visibility = View.GONE
        // Both buttons get null listeners; the show listener sets their behaviour instead.
        val created = AlertDialog.Builder(activity, 2132018359)
            .setView(view)
            .setTitle(R.string.new_folder)
            .setPositiveButton(R.string.create, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Stored before showing, so the field refers to the live dialog while it is up.
        dialog = created
        // Once shown, Create checks the name first (so the dialog stays open on a wrong one) and
        // Cancel closes it (com.applovin.impl.privacy.a.DialogShowListener kind 1).
        created.setOnShowListener(com.applovin.impl.privacy.a.DialogShowListener(1, binding, this))
        // Shown only after the show listener is attached, which is why that listener sees this
        // first show.
        created.show()
    }

    /** The folder is there: the dialog closes and the caller goes on with it. */
    fun onFolderCreated(dialog: AlertDialog, newPath: String) {
        dialog.dismiss()
        callback.invoke(newPath)
    }
}
