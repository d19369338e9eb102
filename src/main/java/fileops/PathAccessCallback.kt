/*
 * Turns the result of a path access check into an operation on path with newName, reporting
 * failures to the RenameResultCallback through runOnUiThread. The public constructor that built
 * the object fixes the private mode. invoke then either schedules a PathTask in the background or,
 * in mode 2, finds the matching DocumentFile under the tree URI kept in shared preferences and
 * schedules a FileOpLambda on it. Scheduling failures are logged and turned into a ResultRunnable
 * with a code that depends on the mode.
 */
package fileops

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import actions.FileOpLambda
import app.dialogs.RenameResultCallback
import app.tasks.DispatchTask
import com.RensaZo.Activities.StorageAccessActivity
import utils.AppUtils
import utils.TimeUtils
import java.io.File

class PathAccessCallback private constructor(
    // Selects the behaviour: 0 and 1 start a PathTask, 2 resolves the path to a DocumentFile first
    private val mode: Int,
    private val activity: StorageAccessActivity,
    private val callback: RenameResultCallback,
    private val path: String,
    private val newName: String
) :
    (Boolean) -> Unit {

    /**
     * The three secondary constructors take the same values and differ only in parameter order,
     * and that order picks the mode: path, newName, callback gives mode 1.
     */
    constructor(
        activity: StorageAccessActivity,
        path: String,
        newName: String,
        callback: RenameResultCallback
    ) : this(1, activity, callback, path, newName)

    /**
     * Order path, callback, newName gives mode 2, the DocumentFile route.
     */
    constructor(
        activity: StorageAccessActivity,
        path: String,
        callback: RenameResultCallback,
        newName: String
    ) : this(2, activity, callback, path, newName)

    /**
     * Order callback, path, newName gives mode 0, so swapping arguments at a call site changes the
     * behaviour.
     */
    constructor(
        activity: StorageAccessActivity,
        callback: RenameResultCallback,
        path: String,
        newName: String
    ) : this(0, activity, callback, path, newName)

    override fun invoke(pathAsIsWritable: Boolean) {
        when (mode) {
            0 -> {
                // Mode 0 is the only mode that reports a failed access check, posting code 4;
                // modes 1 and 2 return without notifying the callback.
                if (!pathAsIsWritable) {
                    activity.runOnUiThread(
                        ResultRunnable(
                            callback,
                            4
                        )
                    )
                } else {
                    // An exception from building or submitting the PathTask is logged and reported
                    // as code 5 on the UI thread.
                    try {
                        TimeUtils.runInBackground(
                            PathTask(
                                activity,
                                path,
                                newName,
                                callback,
                                1
                            )
                        )
                    } catch(e: Exception) {
                        AppUtils.logError(activity, e)
                        activity.runOnUiThread(
                            ResultRunnable(
                                callback,
                                5
                            )
                        )
                    }
                }
            }

            1 -> {
                if (pathAsIsWritable) {
                    try {
                        // Same flow as mode 0, but the PathTask gets 3 instead of 1 and a failure
                        // is reported as code 6.
                        TimeUtils.runInBackground(
                            PathTask(
                                activity,
                                path,
                                newName,
                                callback,
                                3
                            )
                        )
                    } catch(e: Exception) {
                        AppUtils.logError(activity, e)
                        activity.runOnUiThread(
                            ResultRunnable(
                                callback,
                                6
                            )
                        )
                    }
                }
            }

            else -> {
                if (pathAsIsWritable) {
                    var docFile: DocumentFile? = null
                    // storageRoot is the prefix cut from path; an empty root skips the direct URI
                    // and goes straight to the tree walk.
                    val rootBase = TimeUtils.storageRoot(activity)
                    if (rootBase.isNotEmpty()) {
                        // Example: root /storage/ABCD and path /storage/ABCD/DCIM/a.jpg give
                        // relativePath DCIM%2Fa.jpg, because Uri.encode also encodes the slash,
                        // and rootPortion ABCD, the last non-empty root segment.
                        val relativePath =
                            Uri.encode(
                                path.substring(TimeUtils.storageRoot(activity).length).trim('/')
                            )
                        val split = TimeUtils.storageRoot(activity).split("/")
                        val rootPortion =
                            split.findLast { it.isNotEmpty() }


                        if (rootPortion != null) {
                            val trimmedRootPortion =
                                rootPortion.trim('/')
                            if (trimmedRootPortion != null) {

                                // Both lookup branches read the tree URI from the same private
                                // preferences file and key.
                                val uri = activity.applicationContext
                                    .getSharedPreferences(
                                        "Gallery_Preference",
                                        Context.MODE_PRIVATE
                                    )
                                    .getString("tree_uri_2", "")!!
                                // Document URI inside the granted tree: <tree>/document/<volume>%3A<relative path>
                                docFile =
                                    DocumentFile.fromSingleUri(
                                        activity,
                                        Uri.parse(uri + "/document/" + trimmedRootPortion + "%3A" + relativePath)
                                    )
                            }
                        }
                    }

                    // Fall back to walking the tree segment by segment
                    if (docFile == null) {
                        // The fallback cuts the same prefix but keeps slashes literal and drops
                        // one leading separator, so the example path becomes DCIM/a.jpg.
                        val trimmedPath = path.substring(TimeUtils.storageRoot(activity).length)
                        val realPath =
                            if (trimmedPath.startsWith(
                                    File.separator
                                )
                            ) trimmedPath.substring(1) else trimmedPath

                        try {

                            val uri = activity.applicationContext
                                .getSharedPreferences(
                                    "Gallery_Preference",
                                    Context.MODE_PRIVATE
                                )
                                .getString("tree_uri_2", "")!!

                            val treeUri = Uri.parse(uri)

                            docFile = DocumentFile.fromTreeUri(activity.applicationContext, treeUri)
                            val segments =
                                realPath.split("/")
                                    .filter { it.isNotEmpty() }

                            // findFile descends one segment per step; once a segment is missing
                            // docFile turns null and the ?. keeps it null, e.g. DCIM then a.jpg.
                            for (segment in segments) {
                                docFile = docFile?.findFile(segment)
                            }

                        } catch (e: Exception) {
                            // Any exception in the walk is handled like a missing document and
                            // ends in the DispatchTask report below.
                            docFile = null
                        }
                    }

                    // Rejects a document whose directory flag differs from the file at path;
                    // File.isDirectory is false for a missing path, so a directory document with a
                    // nonexistent path is rejected too, reported as DispatchTask 18.
                    if (docFile == null || File(path).isDirectory != docFile.isDirectory) {
                        activity.runOnUiThread(
                            DispatchTask(
                                18,
                                activity,
                                callback
                            )
                        )
                        return
                    }


                    // Reached only with a document of the same kind as path; FileOpLambda gets
                    // both the document and the original path, and a scheduling failure is
                    // reported as code 9.
                    try {
                        val task =
                            FileOpLambda(
                                activity,
                                docFile,
                                newName,
                                callback,
                                path
                            )
                        TimeUtils.runInBackground(
                            task
                        )
                    } catch(e: Exception) {
                        AppUtils.logError(activity, e)
                        activity.runOnUiThread(
                            ResultRunnable(
                                callback,
                                9
                            )
                        )
                    }
                }
            }
        }
    }
}
