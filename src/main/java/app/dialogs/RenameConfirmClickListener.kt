/*
 * Checks and starts a rename from the rename dialog's OK button. It shares ignoreClicks with
 * RenameResultCallback, and the access route depends on where the path lives and whether it is a
 * folder.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.RensaZo.R
import com.facebook.appevents.i_2
import fileops.PathAccessCallback
import fileops.StorageUtils
import holders.RenameBinding
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * OK of the rename dialog: checks the name (not empty, a valid name, not taken), then renames the
 * file or folder and leaves the dialog open until the result (RenameResultCallback). A second
 * press while a rename runs does nothing.
 */
class RenameConfirmClickListener(
    private val ignoreClicks: Ref.BooleanRef,
    private val view: RenameBinding,
    private val renameDialog: RenameDialog,
    private val alertDialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ignoreClicks.element) return
        val activity = renameDialog.activity
        val path = renameDialog.initialName
        // Spaces around the name are dropped before any check, so "  a " is checked as "a".
        val name = view.renameEdittext.text.toString().trim()
        val message = view.messageText
        val newPath = File(i_2.r(path), name).path
        // The checks run in order and the first match wins: empty, invalid, unchanged, taken.
        when {
            name.isEmpty() -> message.text = activity.getString(R.string.rename_empty)
            !i_2.v(name) -> message.text = activity.getString(R.string.rename_invalid)
            // An unchanged name closes the dialog without renaming.
            name == i_2.n(path) -> alertDialog.dismiss()
            // A name that differs from i_2.n(path) only in letter case passes even when exists()
            // finds a file, so renaming "Photo" to "photo" goes ahead.
            File(newPath).exists() && !name.equals(i_2.n(path), ignoreCase = true) ->
                message.text = activity.getString(R.string.folder_name_taken)
            else -> {
                // Set before access is asked for, so a second press during the wait returns at the
                // top.
                ignoreClicks.element = true
                val callback = RenameResultCallback(ignoreClicks, renameDialog, newPath, alertDialog)
                when {
                    // Another volume: through the folder picker's grant (PathAccessCallback mode 2).
                    StorageUtils.needsTreeAccess(activity, path) ->
                        activity.ensureFolderAccess(path, { granted -> PathAccessCallback(activity, path, callback, newPath).invoke(granted as Boolean) })
                    // Folders and files go through the same access check but use different
                    // PathAccessCallback constructors, told apart by the order of their arguments.
                    File(path).isDirectory ->
                        activity.checkPathAccess(path, { granted -> PathAccessCallback(activity, path, newPath, callback).invoke(granted as Boolean) })
                    else ->
                        activity.checkPathAccess(path, { granted -> PathAccessCallback(activity, callback, path, newPath).invoke(granted as Boolean) })
                }
            }
        }
    }
}
