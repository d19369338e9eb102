/*
 * Acts as the callback a storage-access check calls with whether the source is writable; only when
 * it is does it validate source and destination, then start a second access check on the
 * destination that hands the transfer, with isCopy passed through, to ShareFlowLambda.
 */
package fileops

import android.widget.Toast
import utils.AppUtils
import models.MediaFileEntry
import actions.CopyOperation
import actions.ShareFlowLambda
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import com.facebook.login.t_2

class CopyFilesCallback(
    private val activity: StorageAccessActivity,
    private val fileDirItems: ArrayList<MediaFileEntry>,
    private val source: String,
    private val destination: String,
    private val isCopy: Boolean,
    private val progressListener: CopyOperation,
    private val callback: t_2,
    ) : (Boolean) -> Unit {

    override fun invoke(pathAsIsWritable: Boolean) {
        if (!pathAsIsWritable) {
            return
        }

        // Strips trailing slashes so "/a/b/" and "/a/b" compare equal; the trimmed form is also
        // what ShareFlowLambda receives, while destination is compared as given.
        val sourcePath = source.trimEnd('/')

        if (sourcePath == destination) {
            val message = activity.getString(R.string.source_and_destination_same)

            AppUtils.showToast(
                activity,
                Toast.LENGTH_SHORT,
                message
            )

            return
        }

        // Runs only after the same-path check, so each invocation shows at most one toast before
        // returning.
        if (!StorageUtils.isWritable(
                activity,
                destination
            )
        ) {
            val message = activity.getString(R.string.use_internal_storage)

            AppUtils.showToast(
                activity,
                Toast.LENGTH_SHORT,
                message
            )

            return
        }

        val accessCallback =
            ShareFlowLambda(
                activity,
                destination,
                callback,
                fileDirItems,
                isCopy,
                progressListener,
                sourcePath
            )

        // checkPathAccess on the destination later invokes accessCallback, which carries the
        // trimmed source, the items and the progress listener.
        activity.checkPathAccess(
            destination,
            accessCallback
        )
    }
}
