/*
 * Bundles several unrelated deferred file and type actions behind one `(Any?) -> Any?` function,
 * chosen by kind. Kind 0 shows a toast and starts a background FileOpLambda over an item list.
 * Kind 1 does the same for an album. Kind 2 runs ForkStep over a list of types. Any other kind
 * renames a content URI and reports back through a callback. The five fields are untyped and each
 * kind casts them differently, so a constructor must pair kind with matching values or invoke
 * throws ClassCastException.
 */
package actions

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.widget.Toast
import utils.AppUtils
import app.dialogs.RenameResultCallback
import app.gallery.actions.AlbumAdapter
import models.ErrorType
import app.photos.schema.Album
import app.storage.ForkStep
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import com.facebook.appevents.i_2
import utils.TimeUtils
import kotlin.jvm.internal.Ref

class FileOperationLambda : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val map = arg as LinkedHashMap<*, *>
                val activity = activity as StorageAccessActivity
                val message = activity.getString(R.string.filter_zero_results)
                AppUtils.showToast(activity, Toast.LENGTH_SHORT, message)
                // ShareFlowLambda builds this kind with items, the destination path as name and a
                // Ref.IntRef count as callback. The LinkedHashMap it receives as arg is handed on
                // to the task unchanged.
                val task = FileOpLambda(items as ArrayList<Any?>, name as String, map, callback as Ref.IntRef, activity, 0)
                TimeUtils.runInBackground(task)
                return Unit
            }
            1 -> {
                val folderPath = arg as String
                val album = items as Album
                val activity = activity as StorageAccessActivity
                val albumName = name as String
                val adapter = callback as AlbumAdapter
                val task = FileOpLambda(album, activity, albumName, folderPath, adapter)
                TimeUtils.runInBackground(task)
                return Unit
            }
            2 -> {
                val forkPoint = arg as tg.h0_2
                // Stops evaluating further types once one branch has succeeded
                for (type in activity as List<wg.d>) {
                    val superType = callback as wg.d
                    val state = items as tg.j0_2
                    val typeContext = name as ug.b
                    // A ForkStep is built for every element, including those after forkPoint.a has
                    // become true. Only its invoke is skipped.
                    val task = ForkStep(state, typeContext, type, superType, 5)
                    if (forkPoint.a) {
                        continue
                    }
                    forkPoint.a = task.invoke() as Boolean
                }
                return Unit
            }
            else -> {
                val success = arg as Boolean
                val activity = activity as Context
                // ErrorType.NONE is the only error type this branch reports, on success and on
                // failure alike.
                val errorType = ErrorType.NONE
                val callback = callback as ((Boolean, ErrorType) -> Any?)?
                if (success) {
                    val values = ContentValues()
                    val displayName = i_2.n(name as String)
                    // "_display_name" is the MediaStore display-name column, so the update renames
                    // the item the URI points to.
                    values.put("_display_name", displayName)
                    try {
                        val resolver = activity.contentResolver
                        // Only the first URI is updated. An empty list makes first() throw inside
                        // the try, so the callback gets false.
                        val uri = (items as List<*>).first() as Uri
                        resolver.update(uri, values, null, null)
                        if (callback != null) {
                            callback.invoke(true, errorType)
                        }
                    } catch (e: Exception) {
                        AppUtils.logError(activity, e)
                        if (callback != null) {
                            callback.invoke(false, errorType)
                        }
                    }
                } else if (callback != null) {
                    callback.invoke(false, errorType)
                }
                return Unit
            }
        }
    }

    val activity: Any?
    val callback: Any?
    val items: Any?
    val kind: Int
    val name: Any?
    constructor(activity: StorageAccessActivity, items: ArrayList<*>, callback: RenameResultCallback, name: String) {
        this.kind = 3
        this.activity = activity
        this.items = items
        this.callback = callback
        this.name = name
    }

    /**
     * Kinds 0 and 2 are reached only through this constructor, with the caller choosing kind and
     * value types.
     */
    constructor(activity: Any?, items: Any?, name: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.items = items
        this.name = name
        this.callback = callback
    }

    constructor(album: Album, activity: StorageAccessActivity, name: String, callback: AlbumAdapter) {
        this.kind = 1
        this.items = album
        this.activity = activity
        this.name = name
        this.callback = callback
    }
}
