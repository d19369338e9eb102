/*
 * Handles a cancel of the storage-access explanation by doing nothing.
 */
package app.dialogs

import android.content.DialogInterface

/** Back on the storage-access explanation: the dialog closes and no folder picker opens. */
class AccessCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {}
}
