/*
 * Carries a copy or move request through permission and access checks before the transfer starts,
 * acting as a one-argument function chosen by mode. Mode 3 takes the per-item operation map and
 * wraps the request in a mode 4 task, which runs at once below API 33 or after a runtime
 * permission check. Mode 4 then starts ActivityHelper on a result of 0, or shows a denial toast
 * otherwise. Modes 0 to 2 act only on a true result and end in
 * StorageAccessActivity.checkFreeSpaceBeforeCopy. Before that, mode 2 first requests write access
 * through a mode 1 task when StorageUtils.hasAccess returns true.
 */
package actions

import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import utils.AppUtils
import app.notifications.ActivityHelper
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import fileops.StorageUtils
import kotlin.jvm.internal.Lambda
import java.util.ArrayList
import models.MediaFileEntry
import java.util.LinkedHashMap

class MediaActionLambda : Lambda<Any?>, (Any?) -> Any? {

    /**
     * This selects the branch, and any value other than 0 to 3 runs the mode 4 branch.
     */
    val mode: Int;
    val activity: StorageAccessActivity;
    /**
     * In modes 0 to 3 this is an ArrayList of MediaFileEntry, which the casts in invoke require.
     */
    val items: Any;
    val destination: Any;
    val isCopy: Boolean;
    val overwrite: Boolean;
    val sizeFlag: Boolean;
    /**
     * This is passed unchanged to every task this object creates, and finally to ActivityHelper or
     * checkFreeSpaceBeforeCopy.
     */
    val callback: CopyOperation;

    constructor(
        activity: StorageAccessActivity,
        destination: String,
        items: ArrayList<*>,
        callback: CopyOperation,
        isCopy: Boolean,
        overwrite: Boolean,
        sizeFlag: Boolean
    ) : super(1) {
        // This constructor builds mode 3, which expects the operation map as its invoke argument.
        this.mode = 3;
        this.activity = activity;
        this.items = items;
        this.destination = destination;
        this.isCopy = isCopy;
        this.overwrite = overwrite;
        this.sizeFlag = sizeFlag;
        this.callback = callback;
    }

    constructor(
        activity: StorageAccessActivity,
        items: ArrayList<*>,
        destination: String,
        isCopy: Boolean,
        overwrite: Boolean,
        sizeFlag: Boolean,
        callback: CopyOperation,
        mode: Int
    ) : super(1) {
        // This constructor is used for modes 0 to 2, and mode 2 also uses it to build the mode 1
        // task it hands to requestWriteAccess.
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.destination = destination;
        this.isCopy = isCopy;
        this.overwrite = overwrite;
        this.sizeFlag = sizeFlag;
        this.callback = callback;
    }

    /**
     * Builds mode 4. The map goes into items and the pair into destination, so these fields hold
     * different types than in other modes.
     */
    constructor(
        activity: StorageAccessActivity,
        isCopy: Boolean,
        overwrite: Boolean,
        map: LinkedHashMap<*,*>,
        sizeFlag: Boolean,
        callback: CopyOperation,
        pair: Pair<*,*>
    ) : super(1) {
        this.mode = 4;
        this.activity = activity;
        this.items = map;
        this.destination = pair;
        this.isCopy = isCopy;
        this.overwrite = overwrite;
        this.sizeFlag = sizeFlag;
        this.callback = callback;
    }

    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                // A false result drops the request, and a non-Boolean argument makes the cast
                // throw.
                if (result as Boolean) {
                    StorageAccessActivity.checkFreeSpaceBeforeCopy(
                        activity,
                        destination as String,
                        items as ArrayList<MediaFileEntry>,
                        callback,
                        isCopy,
                        overwrite,
                        sizeFlag
                    )
                }
                return Unit
            }
            1 -> {
                if (result as Boolean) {
                    StorageAccessActivity.checkFreeSpaceBeforeCopy(
                        activity,
                        destination as String,
                        items as ArrayList<MediaFileEntry>,
                        callback,
                        isCopy,
                        overwrite,
                        sizeFlag
                    )
                }
                return Unit
            }
            2 -> {
                if (result as Boolean) {
                    val storageActivity = activity
                    // With access, only the files returned by StorageUtils.filterFiles go to
                    // requestWriteAccess, and the mode 1 task continues the copy once that call
                    // reports true. Without access, the free-space check runs at once.
                    if (StorageUtils.hasAccess(storageActivity)) {
                        val list = StorageUtils.filterFiles(storageActivity, items as ArrayList<*>)
                        storageActivity.requestWriteAccess(
                            list,
                            MediaActionLambda(
                                storageActivity,
                                items,
                                destination as String,
                                isCopy,
                                overwrite,
                                sizeFlag,
                                callback,
                                1
                            )
                        )
                    } else {
                        StorageAccessActivity.checkFreeSpaceBeforeCopy(
                            storageActivity,
                            destination as String,
                            items as ArrayList<MediaFileEntry>,
                            callback,
                            isCopy,
                            overwrite,
                            sizeFlag
                        )
                    }
                }
                return Unit
            }
            3 -> {
                // The argument must be a LinkedHashMap, and it becomes the items of the mode 4
                // task.
                val map = result as LinkedHashMap<*,*>
                // The original item list and destination travel on to mode 4 as one pair, which
                // becomes the task's execution argument.
                val pair = Pair(items, destination)
                val permissionTask = MediaActionLambda(
                    activity,
                    isCopy,
                    overwrite,
                    map,
                    sizeFlag,
                    callback,
                    pair
                )
                // On API 33+ a runtime permission is checked before the task runs.
                val atLeastApi33 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 1 else 0
                // Zero is the value mode 4 treats as permission given, and below API 33 it is
                // passed straight in.
                val resultCode = 0
                if (atLeastApi33 == 0) {
                    permissionTask.invoke(resultCode)
                } else {
                    val permissionRequest = PermissionRequestLambda(permissionTask, activity)
                    // The static callback is cleared first and set only when a request is actually
                    // made, so a callback left from an earlier request is not kept.
                    StorageAccessActivity.permissionCallback = null
                    if (ContextCompat.checkSelfPermission(activity, AppUtils.getPermission(activity,3)) == PackageManager.PERMISSION_GRANTED) {
                        permissionRequest.invoke(resultCode)
                    } else {
                        StorageAccessActivity.permissionCallback = permissionRequest
                        // The permission result is not handled here, so permissionRequest waits in
                        // StorageAccessActivity.permissionCallback.
                        ActivityCompat.requestPermissions(activity, arrayOf(AppUtils.getPermission(activity,3)), 100)
                    }
                }
                return Unit
            }
            else -> {
                // Any Number is accepted, but only 0 starts the transfer and every other value
                // shows the denial toast. For example, mode 3 below API 33 passes 0, so the copy
                // starts with no prompt.
                val intValue = (result as Number).toInt()
                val storageActivity = activity
                if (intValue == 0) {
                    val observer = storageActivity.storageObserver
                    val map = items as LinkedHashMap<*,*>
                    val task = ActivityHelper(
                        storageActivity,
                        isCopy,
                        overwrite,
                        map,
                        observer,
                        sizeFlag,
                        callback
                    )
                    // The task is stored on the activity before it starts, so the activity holds a
                    // reference to the running transfer.
                    storageActivity.ioHelper = task
                    // The single execute argument is the pair of item list and destination built
                    // in mode 3.
                    task.execute(*arrayOf(destination as Pair<*, *>))
                } else {
                    val message = storageActivity.getString(R.string.copy_permission_denied)
                    AppUtils.showToast(storageActivity, Toast.LENGTH_SHORT, message)
                }
                return Unit
            }
        }
    }
}
