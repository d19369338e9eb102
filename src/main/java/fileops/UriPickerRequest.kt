/*
 * Stores path on the activity before anything is shown, so the later result can be matched to it;
 * kind picks the explanation, the picker's starting place and the request code together.
 */
package fileops

import android.content.Intent
import android.provider.DocumentsContract
import app.dialogs.AccessRequest
import app.dialogs.ImageChoiceDialog
import app.dialogs.OpenDocumentTreeSDK30
import com.RensaZo.Activities.StorageAccessActivity

/**
 * Asks the user, through the system folder picker, for write access to a folder the app cannot
 * write directly. Kind 0 wants the whole volume of [path] (result code 3004), kind 1 the folder
 * itself (3005); StorageAccessActivity.onActivityResult checks the answer against [path]. The
 * explanation dialog (ImageChoiceDialog) comes first; its OK opens the picker.
 */
class UriPickerRequest(private val activity: StorageAccessActivity, private val path: String, private val kind: Int) : Runnable {
    override fun run() {
        activity.pendingPath = path
        ImageChoiceDialog(activity, if (kind == 0) AccessRequest.OpenFolder else OpenDocumentTreeSDK30(path)) {
            // EXTRA_INITIAL_URI opens the picker at the volume root for kind 0, or at the folder
            // itself otherwise.
            val initialUri = if (kind == 0) StorageUtils.getTreeUri(activity, path) else StorageUtils.getFolderUri(activity, path)
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
            // Any kind other than 0 is handled as kind 1: folder URI, OpenDocumentTreeSDK30 and
            // code 3005.
            activity.startActivityForResult(intent, if (kind == 0) 3004 else 3005)
        }
    }
}
