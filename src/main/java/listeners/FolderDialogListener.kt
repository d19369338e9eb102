/*
 * Hands the new folder's path to copy_activity.startCopy once the folder dialog returns it.
 */
package listeners

import com.RensaZo.Activities.copy_activity

/** Kind 13: the copy screen's new folder is made; the copy or move goes into it. */
class FolderDialogListener(private val activity: copy_activity, private val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        copy_activity.startCopy(activity, path)
    }
}
