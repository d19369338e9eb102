/*
 * Builds and shows the name-clash dialog as soon as it is constructed. The OK listener gets this
 * object and reads the choice from binding, and the Cancel button reports the cancel to the
 * storage observer.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import bindings.FileConflictBinding
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import models.MediaFileEntry

/**
 * Asks what to do with a file or folder whose name is taken in the destination: skip it (1),
 * replace it (2), merge the folders (3, folders only) or keep both (4). The last answer and
 * "apply to all" are preselected from the preferences; OK saves and hands them to [onResolved]
 * (com.applovin.impl.mediation.debugger.DialogClickListener kind 7), Cancel ends the job.
 */
class FolderAccessDialog(
    val activity: StorageAccessActivity,
    val target: MediaFileEntry,
    multipleFiles: Boolean,
    val onResolved: (Int, Boolean) -> Unit,
) {
    val context: Context get() = activity
    val binding: FileConflictBinding
    val dialog: AlertDialog

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_file_conflict, null)
        binding = FileConflictBinding(view)
        binding.messageText.text = activity.getString(R.string.file_conflict_message, target.name)
        // Merge only applies to folders, so its button is hidden for a file.
        binding.optionThreeButton.visibility = if (target.isDirectory) View.VISIBLE else View.GONE
        // The apply-to-all box is shown only when more files follow.
        binding.applyToAllCheckBox.visibility = if (multipleFiles) View.VISIBLE else View.GONE
        val prefs = activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
        // With nothing stored, skip (1) is preselected.
        val last = prefs.getInt("last_conflict_resolution", 1)
        binding.resolutionGroup.check(
            when (last) {
                1 -> binding.optionOneButton.id
                // A stored merge falls back to replace for a file, since merge is hidden then;
                // last 3 with a file checks option two. Any value other than 1, 3 or 4 also checks
                // replace.
                3 -> if (target.isDirectory) binding.optionThreeButton.id else binding.optionTwoButton.id
                4 -> binding.optionFourButton.id
                else -> binding.optionTwoButton.id
            }
        )
        // A saved apply-to-all is ignored for a single file.
        binding.applyToAllCheckBox.isChecked = multipleFiles && prefs.getBoolean("last_conflict_apply_to_all", false)
        dialog = AlertDialog.Builder(activity, 2132018359)
            .setView(view)
            .setTitle(R.string.file_conflict_title)
            .setPositiveButton(R.string.ok, com.applovin.impl.mediation.debugger.DialogClickListener(this, 7))
            .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ -> activity.storageObserver.notifyCancelled() })
            .create()
        // A tap outside the dialog doesn't close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
