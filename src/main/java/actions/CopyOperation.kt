/*
 * Drives the copy screen's progress dialog through three callbacks, which come in the order
 * onStart, onProgress, onFinished. Between them the dialog lives in host.dialog.
 */
package actions

import android.view.View
import androidx.appcompat.app.AlertDialog
import banner.AdListener
import com.RensaZo.Activities.copy_activity

/**
 * The copy screen's view of a running copy or move: ActivityHelper tells it when the job starts,
 * how far it is and when it ends, and it keeps the progress dialog in host.dialog (its Stop button
 * asks first, CopyDialogShowListener). It is also the copy screen's banner listener.
 */
class CopyOperation(val host: copy_activity) : AdListener {
    fun onStart(isCopy: Boolean, total: Int) {
        // The dialog can't be cancelled, so back and outside taps leave it open. Its Cancel button
        // gets no listener here; its handling comes with the show listener.
        val dialog = AlertDialog.Builder(host, 2132018359)
            .setTitle(if (isCopy) "Copying" else "Moving")
            .setMessage("0 / $total")
            .setCancelable(false)
            .setNegativeButton(com.RensaZo.R.string.cancel, null)
            .create()
        dialog.setOnShowListener(CopyDialogShowListener(host))
        host.dialog = dialog
        dialog.show()
    }

    fun onProgress(done: Int, total: Int) {
        // With a total of 10, after three items the message reads "3 / 10". With no dialog yet,
        // the call does nothing.
        host.dialog?.setMessage("$done / $total")
    }

    fun onFinished() {
        host.dialog?.dismiss()
    }

    override fun onAdLoaded() {}

    override fun onAdFailed() {
        host.requireBinding().linearLayout.visibility = View.GONE
    }
}
