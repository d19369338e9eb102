/*
 * Continues a copy or move once a grant result arrives. Kind 1 is the first step: on a grant it
 * asks ensureFolderAccess for the destination and passes along a kind 0 copy of itself. Kind 0
 * stores the caller's callback in StorageAccessActivity.pendingAction and starts the transfer
 * through one of several access routes. A denial at either step goes to
 * storageObserver.notifyCancelled.
 */
package actions

import utils.AppUtils
import models.MediaFileEntry as FileItem
import fileops.StorageUtils
import com.RensaZo.Activities.StorageAccessActivity
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

class ShareFlowLambda : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val granted = arg as Boolean
                if (!granted) {
                    activity.storageObserver.notifyCancelled()
                } else {
                    // pendingAction is set before any transfer starts, so
                    // CopyMoveNotifier.notifyResult can later call it with the destination path.
                    StorageAccessActivity.pendingAction = this.callback
                    val count = Ref.IntRef()
                    // The counter starts at the number of items, for example 3 for three files,
                    // and is handed to FileOperationLambda as its callback.
                    count.element = items.size
                    if (isCopy) {
                        // With access, a copy goes through requestWriteAccess; otherwise the
                        // free-space check runs first.
                        if (StorageUtils.hasAccess(activity)) {
                            val files = StorageUtils.filterFiles(activity, items)
                            activity.requestWriteAccess(files, MediaActionLambda(activity, items, path, isCopy, overwrite, sizeFlag, operation, 0))
                        } else {
                            StorageAccessActivity.checkFreeSpaceBeforeCopy(activity, path, items, operation, isCopy, overwrite, sizeFlag)
                        }
                    } else {
                        // Paths that need special access go through the path access check instead
                        if (!(StorageUtils.needsTreeAccess(activity, sourcePath)) && !(StorageUtils.needsTreeAccess(activity, path)) && !(StorageUtils.isRestrictedAndroidDir(activity, sourcePath)) && !(StorageUtils.isRestrictedAndroidDir(activity, path)) && !items.first().isDirectory) {
                            try {
                                // FileOperationLambda is built here as kind 0, with the
                                // destination path as its name and the counter as its callback.
                                activity.requestAccessForItems(items, path, 0, LinkedHashMap(), FileOperationLambda(activity, items, path, count, 0))
                            } catch (e: Exception) {
                                // A failure is only logged, and pendingAction stays set.
                                AppUtils.logError(activity, e)
                            }
                        } else {
                            activity.checkPathAccess(sourcePath, MediaActionLambda(activity, items, path, isCopy, overwrite, sizeFlag, operation, 2))
                        }
                    }
                }
                return Unit
            }
            else -> {
                val granted = arg as Boolean
                if (!granted) {
                    activity.storageObserver.notifyCancelled()
                } else {
                    // Rebuilds this flow with the kind 0 constructor, keeping every field, so the
                    // transfer runs once folder access is granted.
                    activity.ensureFolderAccess(path, ShareFlowLambda(activity, callback, items, isCopy, path, overwrite, sizeFlag, operation, sourcePath))
                }
                return Unit
            }
        }
    }

    val activity: StorageAccessActivity
    val callback: ((String) -> Unit)?
    val sourcePath: String
    val isCopy: Boolean
    val items: ArrayList<FileItem>
    val kind: Int
    val operation: CopyOperation
    val overwrite: Boolean
    val path: String
    val sizeFlag: Boolean
    constructor(activity: StorageAccessActivity, path: String, callback: ((String) -> Unit)?, items: ArrayList<FileItem>, isCopy: Boolean, operation: CopyOperation, sourcePath: String) {
        // This constructor always uses overwrite = true and sizeFlag = false, and those values
        // are passed on to the kind 0 copy.
        this.kind = 1
        this.activity = activity
        this.path = path
        this.callback = callback
        this.items = items
        this.isCopy = isCopy
        this.overwrite = true
        this.sizeFlag = false
        this.operation = operation
        this.sourcePath = sourcePath
    }

    /**
     * Kind 0 is used for the transfer step, and the caller supplies overwrite and sizeFlag.
     */
    constructor(activity: StorageAccessActivity, callback: ((String) -> Unit)?, items: ArrayList<FileItem>, isCopy: Boolean, path: String, overwrite: Boolean, sizeFlag: Boolean, operation: CopyOperation, sourcePath: String) {
        this.kind = 0
        this.activity = activity
        this.callback = callback
        this.items = items
        this.isCopy = isCopy
        this.path = path
        this.overwrite = overwrite
        this.sizeFlag = sizeFlag
        this.operation = operation
        this.sourcePath = sourcePath
    }
}
