/*
 * Handles clicks for several views, with the action code deciding which target and argument types
 * apply. Action 1 forwards an album to the adapter's listener. Action 2 validates a folder name
 * typed in a new-folder dialog, then creates the folder either directly or through storage-access
 * routes. Action 0 and every other code pass their objects on to calls on f and v7_2.
 */
package app.ui.folders

import android.view.View
import android.widget.Toast
import dialogs.NewFolderDialog
import app.dialogs.UriAccessCallback
import app.gallery.actions.AlbumSearchAdapter
import app.photos.schema.Album
import bindings.NewFolderBinding
import com.RensaZo.R
import com.facebook.appevents.i_2
import com.inmobi.media.j7_2
import com.inmobi.media.v7_2
import com.ironsource.sdk.nativeAd.f
import fileops.StorageUtils
import utils.AppUtils
import utils.TimeUtils
import java.io.File

// Click handler shared by several views; [action] selects which behaviour runs.
class FolderActionClickListener(private val action: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    /**
     * The types of target and argument must match the action, or the casts throw
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewHolder = target as f
                val viewName = argument as f.b
                // Nothing happens when i is null.
                viewHolder.i?.a(viewName)
            }
            1 -> {
                val adapter = target as AlbumSearchAdapter
                val album = argument as Album
                adapter.listener.onAlbumClick(album)
            }
            2 -> {
                val binding = target as NewFolderBinding
                val folderDialog = argument as NewFolderDialog
                val folderName = binding.folderName
                // The name is trimmed so that a name made only of spaces counts as empty.
                val name = folderName.text.toString().trim()
                val txtError = binding.txtError
                val hostActivity = folderDialog.activity
                if (name.isEmpty()) {
                    txtError.visibility = View.VISIBLE
                    txtError.text = hostActivity.getString(R.string.folder_name_empty)
                } else if (i_2.v(name)) {
                    val parentPath = folderDialog.path
                    // An existing file or folder with the same name under the dialog's path is
                    // reported as taken.
                    if (File(parentPath, name).exists()) {
                        txtError.visibility = View.VISIBLE
                        txtError.text = hostActivity.getString(R.string.folder_name_taken)
                    } else {
                        txtError.visibility = View.GONE
                        val newPath = "$parentPath/$name"
                        // The !! throws before the try below, so a missing dialog is not caught by
                        // showError.
                        val dialog = folderDialog.dialog!!
                        try {
                            // When tree access is needed and the SAF creation succeeds, the folder
                            // is finished at once. If that creation fails, the next branch repeats
                            // the check and asks for folder access instead. Otherwise a plain
                            // mkdirs is tried, and only if it fails is a restricted Android
                            // directory on scoped storage routed to tree access.
                            if (StorageUtils.needsTreeAccess(hostActivity, newPath) && StorageUtils.createSafDirectory(hostActivity, newPath)) {
                                folderDialog.onFolderCreated(dialog, newPath)
                            } else if (StorageUtils.needsTreeAccess(hostActivity, newPath)) {
                                hostActivity.ensureFolderAccess(newPath, UriAccessCallback(folderDialog, newPath, dialog))
                            } else if (File(newPath).mkdirs()) {
                                folderDialog.onFolderCreated(dialog, newPath)
                            } else if (TimeUtils.isScopedStorage() && StorageUtils.isRestrictedAndroidDir(hostActivity, i_2.r(newPath))) {
                                hostActivity.ensureTreeAccess(newPath, UriAccessCallback(folderDialog, dialog, newPath))
                            } else {
                                val message = hostActivity.getString(R.string.folder_not_created, i_2.n(newPath))
                                AppUtils.showToast(hostActivity, Toast.LENGTH_SHORT, message)
                            }
                        } catch (e: Exception) {
                            // Any exception from the storage calls is shown to the user rather
                            // than thrown.
                            AppUtils.showError(hostActivity, e)
                        }
                    }
                } else {
                    val message = hostActivity.getString(R.string.folder_name_invalid)
                    AppUtils.showToast(hostActivity, Toast.LENGTH_SHORT, message)
                }
            }
            else -> {
                v7_2.a(target as v7_2, argument as j7_2, view)
            }
        }
    }
}
