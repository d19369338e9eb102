/*
 * Base activity that puts file work behind storage grants and runs Play in-app updates. Write and
 * delete requests go through MediaStore intent senders and folder grants through a picker. Each
 * answer comes back in onActivityResult, which sends it by request code to a callback held in the
 * companion object. Those callbacks and the pending lists are companion fields, so all instances
 * share them and a new request replaces the one before it. Copy and move begin in
 * checkFreeSpaceBeforeCopy, which checks free space and then walks the items with
 * requestAccessForItems. Update calls do nothing until onCreate has created the update manager.
 */
package com.RensaZo.Activities

import actions.CopyOperation
import actions.InstallStateHandler
import actions.MainActivityAction
import actions.MediaActionLambda
import actions.PageRunnable
import actions.PagedMapUpdater
import actions.CopyMoveNotifier
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.StatFs
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import callbacks.OneArgCallback
import com.RensaZo.R
import com.RensaZo.utility.MyApplication
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.facebook.appevents.n_2
import com.google.android.gms.tasks.Task
import utils.TimeUtils
import app.dialogs.TitledConfirmDialog
import app.dialogs.FolderAccessDialog
import app.dialogs.UriAccessCallback
import fileops.StorageUtils
import fileops.UriPickerRequest
import app.dispatch2.TaskResultHandler
import app.notifications.ActivityHelper
import models.MediaFileEntry
import app.photos.schema.MediaItem2
import storage.ScopedStorageUtils
import text.StringUtils
import utils.AppUtils
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

abstract class StorageAccessActivity : AppCompatActivity() {
    var appUpdateManager: AppUpdateManager? = null
    lateinit var appUpdateInfo: AppUpdateInfo
    var installListener: InstallStateHandler? = null

    /**
     * Read as the folder path when results 3001, 3004 and 3005 arrive, so it must name the folder
     * the picker was opened for.
     */
    var pendingPath: String = ""

    init {
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            n_2(24)
        )
    }

    /**
     * Launcher that the flexible update flow in startInAppUpdate starts; the immediate flow uses
     * an activity and request code 3006 instead.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), n_2(24))
    val storageObserver: CopyMoveNotifier = CopyMoveNotifier(this)

    companion object {
        var permissionCallback: OneArgCallback? = null
        var writeCallback: OneArgCallback? = null
        // Shared by the delete request (3003) and both folder pickers (3004, 3005), so starting
        // one of these replaces any callback still waiting from another.
        var pendingResultCallback: OneArgCallback? = null
        var backupCallback: OneArgCallback? = null
        var pendingUnusedCallback: OneArgCallback? = null
        var pendingAction: ((String) -> Unit)? = null
        var pendingFiles = ArrayList<MediaItem2>()
        var pendingItems = ArrayList<MediaItem2>()
        // Thresholds read by getUpdatePriority; immediate is checked first and wins when both
        // pass.
        var immediateUpdateDays = 0
        var flexibleUpdateDays = 0

        // Checks the free space on the target volume against the summed item sizes, then either
        // stops with a toast or starts the per-item conflict walk, passing the final map to
        // MediaActionLambda.
        @JvmStatic
        fun checkFreeSpaceBeforeCopy(
            activity: StorageAccessActivity,
            path: String,
            list: ArrayList<MediaFileEntry>,
            callback: CopyOperation,
            isCopy: Boolean,
            copyFlag: Boolean,
            sizeFlag: Boolean
        ) {
            // If StatFs throws, for example on a missing path, -1 marks the space as unknown and
            // the copy goes ahead unchecked.
            val availableBytes = try {
                val stat = StatFs(path)
                stat.blockSizeLong * stat.availableBlocksLong
            } catch (e: Exception) {
                -1L
            }

            var totalFileSize = 0L
            for (file in list) {
                totalFileSize += file.calculateSize(activity.applicationContext, sizeFlag)
            }

            // The check uses >=. With 4096-byte blocks and 1000 free blocks there are 4,096,000
            // bytes, so items totalling 4,096,000 or 5,000,000 bytes are both refused.
            if (availableBytes != -1L && totalFileSize >= availableBytes) {
                val message = String.format(
                    activity.getString(R.string.low_space_copy),
                    g_2.l(totalFileSize),
                    g_2.l(availableBytes)
                )

                // Closes the host's progress dialog before the low-space toast, because no copy
                // will follow.
                callback.host.dialog?.dismiss()
                AppUtils.showToast(activity, 1, message)
            } else {
                // The walk starts at index 0 with an empty insertion-ordered map that gathers the
                // per-item answers; an empty list reaches the callback at once with this empty
                // map.
                val mutableMap = LinkedHashMap<String, Any>()
                activity.requestAccessForItems(
                    list, path, 0, mutableMap,
                    MediaActionLambda(activity, path, list, callback, isCopy, copyFlag, sizeFlag)
                )
            }
        }

        @JvmStatic
        fun startInAppUpdate(activity: StorageAccessActivity) {
            val priority = getUpdatePriority()

            // getUpdatePriority returns 1 for an immediate flow and 2 for a flexible one; 0 starts
            // nothing.
            if (priority == 1) {
                val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                try {
                    if (activity.appUpdateManager != null) {
                        // appUpdateInfo is lateinit. If it has not been assigned yet, reading it
                        // throws, the catch below prints the trace, and no flow starts.
                        val info = activity.appUpdateInfo
                        val context = MyApplication.currentActivity ?: activity
                        // The manager starts at most one update flow per AppUpdateInfo. A second
                        // call with the same info does nothing.
                        activity.appUpdateManager!!.startUpdateFlowForResult(info, context, options, 3006)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (priority == 2) {
                // The flexible prompt is shown only once; a marker is kept in the preferences
                if (18 != activity.applicationContext
                        .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                        .getInt("last_flx_update_show", 0)
                ) {
                    val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    try {
                        if (activity.appUpdateManager != null) {
                            val info = activity.appUpdateInfo
                            val launcher = activity.intentSenderLauncher
                            if (launcher != null) {
                                activity.appUpdateManager!!.startUpdateFlowForResult(info, launcher, options)
                            }
                        }
                        // The marker is written whenever the stored value differs, whether or not
                        // a flow was actually started above.
                        activity.applicationContext.getSharedPreferences(
                            "Gallery_Preference",
                            Context.MODE_PRIVATE
                        )
                            .edit()
                            .putInt("last_flx_update_show", 18)
                            .apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun getUpdatePriority(): Int {
            // Strict comparisons: immediateUpdateDays 20 gives 1; immediate 5 with flexible 30
            // gives 2; both at 18 give 0.
            return if (18 < immediateUpdateDays) {
                1
            } else if (18 < flexibleUpdateDays) {
                2
            } else 0
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener must exist before registration; unregisterInstallListener removes this same
        // instance.
        installListener = InstallStateHandler(this)
        // The update manager of the Play app-update library
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager!!.registerListener(installListener!!)
    }

    var ioHelper: ActivityHelper? = null


    /**
     * On scoped storage the system asks the user for write access to the URIs and the answer
     * returns as 3002 to writeCallback. Otherwise the callback gets false at once. If building the
     * request throws, only the error is shown and the callback is not called.
     */
    fun requestWriteAccess(list: ArrayList<Uri>, callback: OneArgCallback) {
        ScopedStorageUtils.prepare(this)
        if (TimeUtils.isScopedStorage()) {
            writeCallback = callback
            try {
                val intentSender = MediaStore.createWriteRequest(contentResolver, list).intentSender
                startIntentSenderForResult(intentSender, 3002, null, 0, 0, 0)
            } catch (e: Exception) {
                AppUtils.showError(this, e)
            }
        } else {
            callback.invoke(false)
        }
    }

    fun ensureFolderAccess(path: String, callback: OneArgCallback) {
        ScopedStorageUtils.prepare(this)
        if (StorageUtils.needsTreeAccess(this, path)) {
            val uri = StorageUtils.getTreeUri(this, path)
            // Compares URIs as strings against the grants this app has persisted; a match skips
            // the picker.
            val hasPermission = contentResolver.persistedUriPermissions.any { it.uri.toString() == uri.toString() }
            if (hasPermission) callback.invoke(true)
            else {
                // Picker mode 0 pairs with the getTreeUri check. The callback is held until the
                // 3004 result arrives.
                runOnUiThread(UriPickerRequest(this, path, 0))
                pendingResultCallback = callback
            }
        } else callback.invoke(true)
    }

    fun ensureTreeAccess(path: String, callback: UriAccessCallback) {
        ScopedStorageUtils.prepare(this)
        val uri = StorageUtils.getFolderUri(this, path)
        val hasPermission = contentResolver.persistedUriPermissions.any { it.uri.toString() == uri.toString() }
        if (hasPermission) {
            callback.invoke(true)
            return
        }
        // Picker mode 1 pairs with the getFolderUri check that result 3005 repeats.
        runOnUiThread(UriPickerRequest(this, path, 1))
        pendingResultCallback = callback
    }

    /**
     * Appends a rising counter, rebuilt each time from the original name, until no file exists at
     * that path: photo.jpg gives photo(1).jpg, then photo(2).jpg if that is taken. The original
     * name itself is never returned.
     */
    fun generateUniqueFile(file: File): File {
        var candidate: File
        var attempt = 1
        do {
            val name = file.name
            val nameWithoutExtension = StringUtils.beforeLastDot(name, name)
            val extension = StringUtils.afterLast(name, '.', "")
            val newFileName = String.format("%s(%d).%s", nameWithoutExtension, attempt, extension)

            candidate = File(file.parent, newFileName)
            attempt++
        } while (StorageUtils.pathExists(this, candidate.absolutePath))
        return candidate
    }

    fun requestAppUpdateInfo() {
        val manager = appUpdateManager
        // Without the Play Store the task fails (code -9), and no update follows.
        val appUpdateInfoTask: Task<AppUpdateInfo>? = manager?.appUpdateInfo

        // Success goes to TaskResultHandler on the current foreground activity if there is one;
        // failure goes to this activity.
        if (appUpdateInfoTask != null) {
            appUpdateInfoTask.addOnSuccessListener(
                MyApplication.currentActivity ?: this, TaskResultHandler(this, 12)
            )?.addOnFailureListener(this, n_2(23))
        }
    }

    /**
     * Only prepares scoped storage and reports access as granted, whatever the path.
     */
    fun checkPathAccess(path: String, callback: OneArgCallback) {
        ScopedStorageUtils.prepare(this)
        callback.invoke(true)
    }

    /**
     * Same flow as requestWriteAccess, but the answer returns as 3003 to the shared
     * pendingResultCallback.
     */
    fun requestDeleteAccess(list: ArrayList<Uri>, callback: OneArgCallback) {
        ScopedStorageUtils.prepare(this)
        if (TimeUtils.isScopedStorage()) {
            pendingResultCallback = callback
            try {
                val intentSender = MediaStore.createDeleteRequest(contentResolver, list).intentSender
                startIntentSenderForResult(intentSender, 3003, null, 0, 0, 0)
            } catch (e: Exception) {
                AppUtils.showError(this, e)
            }
        } else {
            callback.invoke(false)
        }
    }

    // Goes through the items one by one and asks about each one whose target already exists
    fun requestAccessForItems(
        list: ArrayList<MediaFileEntry>,
        destinationPath: String,
        index: Int,
        map: LinkedHashMap<String, Any>,
        callback: OneArgCallback
    ) {
        // Base case of the recursion: once every index is handled, the gathered map goes to the
        // final callback.
        if (index == list.size) {
            callback.invoke(map)
            return
        }

        val item = list[index]
        val path = "$destinationPath/${item.name}"
        val targetItem = MediaFileEntry(path, item.name, item.isDirectory)

        // Items whose target is free add nothing to the map and go straight to the next index.
        val targetExists = StorageUtils.pathExists(this, path)
        if (targetExists) {
            val multipleFiles = list.size > 1

            // When a target exists, the walk pauses on the dialog. The relay carries the map,
            // list, destination, final callback, target and current index for the user's answer.
            val callbackRelay: (Int, Boolean) -> Unit =
                PagedMapUpdater(map, this, list, destinationPath, callback, targetItem, index)
            FolderAccessDialog(this, targetItem, multipleFiles, callbackRelay)
        } else requestAccessForItems(list, destinationPath, index + 1, map, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes each result by the request code its starter used. Codes with no case are ignored.
        when (requestCode) {
            3001 -> {
                pendingAction?.invoke(pendingPath)
            }
            3002 -> {
                writeCallback?.invoke(resultCode == RESULT_OK)
            }
            3003 -> {
                pendingResultCallback?.invoke(resultCode == RESULT_OK)
            }
            3004 -> {
                val uri = data?.data
                // A cancelled picker or an empty result reports false but keeps the callback set.
                if (resultCode != RESULT_OK || data == null || uri == null) {
                    pendingResultCallback?.invoke(false)
                    return
                }
                val folderUri = StorageUtils.getTreeUri(this, pendingPath)
                // The grant is kept only when the user picked exactly the expected tree.
                if (uri == folderUri) {
                    applicationContext.contentResolver.takePersistableUriPermission(uri, 3)
                    // The grant is kept under tree_uri_2, where a rename on that volume reads it (PathAccessCallback).
                    applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).edit().putString("tree_uri_2", uri.toString()).apply()
                    // Clears the field before calling, so the callback runs once and any callback
                    // it sets is not overwritten.
                    val callback = pendingResultCallback
                    pendingResultCallback = null
                    callback?.invoke(true)
                } else {
                    val fileName = StorageUtils.getBasePath(this, pendingPath)
                    val relativePath = i_2.p(this, fileName, pendingPath)
                    val folderName = StorageUtils.getReadablePath(this, relativePath)
                    val msg = getString(R.string.uri_mismatch, folderName)
                    AppUtils.showToast(this, 0, msg)
                }
            }
            3005 -> {
                val uri = data?.data
                if (resultCode != RESULT_OK || data == null || uri == null) {
                    pendingResultCallback?.invoke(false)
                    return
                }
                // Mirror of 3004 for ensureTreeAccess, checked against getFolderUri and without
                // storing the URI in preferences.
                val treeUri = StorageUtils.getFolderUri(this, pendingPath)
                if (uri == treeUri) {
                    applicationContext.contentResolver.takePersistableUriPermission(uri, 3)
                    val callback = pendingResultCallback
                    pendingResultCallback = null
                    callback?.invoke(true)
                } else {
                    val msg = getString(R.string.uri_mismatch, pendingPath)
                    AppUtils.showToast(this, 0, msg)
                }
            }
            3006 -> {
                // 3006 is the immediate update flow; any result other than OK runs PageRunnable
                // with mode 0 on the UI thread.
                if (resultCode != RESULT_OK) {
                    runOnUiThread(PageRunnable(this, 0))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission's result counts: 0 means granted, 1 means denied while a
        // rationale may still be shown, and 2 means denied with no rationale allowed.
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback?.invoke(0)
            } else {
                if (shouldShowRequestPermissionRationale(permissions[0]))
                    permissionCallback?.invoke(1)
                else
                    permissionCallback?.invoke(2)
            }
        }
    }

    fun showUpdateDialog() {
        val title = getString(R.string.update_available)
        val message = getString(R.string.rate_message)
        val leftText: String
        val rightText: String

        // Button labels follow the update priority: 1 gets the forced wording, any other value the
        // optional wording.
        if (getUpdatePriority() == 1) {
            leftText = getString(R.string.update_force)
            rightText = getString(R.string.updated_title)
        } else {
            leftText = getString(R.string.update_desc)
            rightText = getString(R.string.updated_desc)
        }
        // Dialogs attach to the foreground activity when there is one, but the actions still act
        // on this activity.
        val currentActivity = MyApplication.currentActivity ?: this
        TitledConfirmDialog(
            currentActivity,
            title,
            message,
            leftText,
            rightText,
            MainActivityAction(this, 2),
            MainActivityAction(this, 3)
        )
    }

    fun showRationaleDialog() {
        val title = getString(R.string.low_disk_space)
        val message = getString(R.string.alert_storage_message)
        val leftText = getString(R.string.ok_capitalize)
        val rightText = getString(R.string.update_force)
        val currentActivity = MyApplication.currentActivity ?: this
        TitledConfirmDialog(
            currentActivity,
            title,
            message,
            leftText,
            rightText,
            MainActivityAction(this, 4),
            MainActivityAction(this, 5)
        )
    }

    /**
     * Counterpart of the registration in onCreate. Before onCreate both fields are null, so it
     * does nothing.
     */
    fun unregisterInstallListener() {
        if (appUpdateManager != null && installListener != null) {
            appUpdateManager!!.unregisterListener(installListener!!)
        }
    }

}
