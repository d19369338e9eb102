/*
 * Finishes a new-folder request once the access answer arrives. A true answer creates the
 * directory through StorageUtils.createSafDirectory and hands the dialog and path back to the
 * NewFolderDialog. When creation fails, a toast naming the path is shown instead.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import com.facebook.appevents.i_2
import dialogs.NewFolderDialog
import fileops.StorageUtils
import utils.AppUtils

/**
 * The rest of a new folder's creation once the user has answered the folder picker: with access
 * the folder is made through the storage access framework and the dialog goes on with it.
 */
class UriAccessCallback(private val controller: NewFolderDialog, private val path: String, private val dialog: AlertDialog) : (Any?) -> Any? {
    /**
     * Builds the same callback from the dialog and path given in the other order.
     */
    constructor(controller: NewFolderDialog, dialog: AlertDialog, path: String) : this(controller, path, dialog)

    override fun invoke(granted: Any?): Any? {
        // Only a Boolean true counts; null or any other value leaves the folder uncreated.
        if (granted == true) {
            val activity = controller.activity
            if (StorageUtils.createSafDirectory(activity, path)) {
                controller.onFolderCreated(dialog, path)
            } else {
                AppUtils.showToast(activity, 0, activity.getString(2131951807, i_2.n(path)))
            }
        }
        // Unit is returned whatever happened, to satisfy the (Any?) -> Any? type.
        return Unit
    }
}
