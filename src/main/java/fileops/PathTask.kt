/*
 * Reports every outcome through runOnUiThread, so it can run off the UI thread. Its steps are
 * strictly ordered: check the target, rename on disk, apply the date setting, update the app's
 * database, then hand over to FileOpLambda.
 */
package fileops

import actions.FileOpLambda
import app.dialogs.RenameResultCallback
import com.RensaZo.Activities.StorageAccessActivity
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Renames [path] to [newPath] on a volume the app writes directly (kind 1 a file, kind 3 a
 * folder). The app's database follows the new path; then the old and new paths are scanned and
 * the callback hears of the success (FileOpLambda mode 3). A failed rename reports [kind] through
 * ResultRunnable.
 */
class PathTask(
    private val activity: StorageAccessActivity,
    private val path: String,
    private val newPath: String,
    private val callback: RenameResultCallback,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val source = File(path)
        val target = File(newPath)
        // Only a change of letter case may rename onto a name that is there already.
        val taken = target.exists() && !path.equals(newPath, ignoreCase = true)
        // Example: renaming a.jpg to A.jpg where the target already exists leaves taken false, so
        // renameTo is tried; renameTo is skipped whenever taken is true, and either failure ends
        // the task here.
        if (taken || !source.renameTo(target)) {
            activity.runOnUiThread(ResultRunnable(callback, kind))
            return Unit
        }
        val preferences = activity.applicationContext.getSharedPreferences("Gallery_Preference", 0)
        // keep_last_modified (on by default) keeps the file's date; off, the rename dates it now.
        if (!preferences.getBoolean("keep_last_modified", true)) {
            target.setLastModified(System.currentTimeMillis())
        }
        StorageUtils.updateRenamedPath(activity, path, newPath)
        // The ObjectRef is new, its element null, for FileOpLambda to use.
        FileOpLambda(path, newPath, activity, Ref.ObjectRef<String>(), callback).invoke()
        return Unit
    }
}
