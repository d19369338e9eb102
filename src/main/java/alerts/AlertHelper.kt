/*
 * Shows the bin's single confirmation dialog before a restore or a delete.
 */
package alerts

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.RensaZo.R

/** The recycle bin's question before it restores or deletes the selected items. */
object AlertHelper {
    /**
     * Asks to go on with the selected items; OK runs onConfirm, Cancel only closes. Both callers
     * pass false for the flag, and no code shows what true would change, so it is not read.
     */
    fun showConfirmation(activity: Activity, @Suppress("UNUSED_PARAMETER") flag: Boolean, onConfirm: () -> Unit) {
        // Both buttons close the dialog. Only OK runs onConfirm, after the tap, so the caller's
        // work starts only once the user agrees.
        AlertDialog.Builder(activity, 2132018359)
            .setTitle(R.string.bin_confirm_title)
            .setMessage(R.string.bin_confirm_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .show()
    }
}
