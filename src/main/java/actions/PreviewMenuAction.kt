/*
 * Handles delete from the preview screen. Kind 0 deletes the current item through TimeUtils and
 * removes it from the activity. Any other kind asks first. On scoped storage it builds a
 * MediaStore delete request, or a trash request when isTrashModeMedia is on, which is the default.
 * It then confirms in an in-app dialog when the app can manage media, and otherwise hands the
 * request to the system. Without scoped storage, the in-app dialog confirms and then runs kind 0.
 */
package actions

import android.app.PendingIntent
import android.content.Context
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import app.slideshow.SwitchLambda
import com.RensaZo.Activities.preview_activity
import com.RensaZo.R
import prompts.DialogHelper
import utils.TimeUtils
import fileops.StorageUtils
import java.io.File

class PreviewMenuAction(
    private val activity: preview_activity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val currentItem = activity.getCurrentMedia()
                // A null current item skips the delete, but removeCurrentItem still runs.
                currentItem?.let { TimeUtils.deleteMedia(activity, it) }
                activity.removeCurrentItem()
            }

            else -> {
                val item = activity.getCurrentMedia()
                // Nothing is asked when no item is current or when its path is a directory.
                if (item == null || File(item.path).isDirectory) {
                    return
                }
                // Delete wording is the default; the trash branch below replaces all four strings.
                var text = activity.resources.getQuantityString(R.plurals.delete_message, 1)
                var title = activity.resources.getString(R.string.delete_title)
                var cancel = activity.resources.getString(R.string.cancel)
                var delete = activity.resources.getString(R.string.delete_confirm)
                // createDeleteRequest and createTrashRequest are Android 11 (API 30) platform
                // calls, so they are only reached inside this check.
                if (TimeUtils.isScopedStorage()) {
                    // The delete request is built first and kept unless trash mode replaces it.
                    var deleteRequest: PendingIntent =
                        MediaStore.createDeleteRequest(
                            activity.contentResolver,
                            arrayListOf(TimeUtils.toUri(item)),
                        )
                    if (activity.applicationContext.getSharedPreferences(
                            "Gallery_Preference",
                            Context.MODE_PRIVATE,
                        ).getBoolean("isTrashModeMedia", true)
                    ) {
                        // The trailing true asks MediaStore to move the item into trash rather
                        // than restore it from there.
                        deleteRequest =
                            MediaStore.createTrashRequest(
                                activity.contentResolver,
                                arrayListOf(TimeUtils.toUri(item)),
                                true,
                            )
                        text =
                            activity.resources.getQuantityString(
                                R.plurals.trash_message,
                                1,
                            )
                        title = activity.resources.getString(R.string.trash_title)
                        cancel = activity.resources.getString(R.string.cancel)
                        delete = activity.resources.getString(R.string.trash_confirm)
                    }
                    // When the app may manage media, the request is wrapped in an ObjectRef and
                    // given to SwitchLambda kind 9 as the action of the app's own confirm dialog.
                    if (StorageUtils.canManageMedia(activity)) {
                        DialogHelper.showConfirmDialog(
                            title,
                            text,
                            cancel,
                            delete,
                            activity,
                            SwitchLambda(9, activity, kotlin.jvm.internal.Ref.ObjectRef<PendingIntent>().apply { element = deleteRequest }),
                        )
                    } else {
                        // Otherwise the system shows its own confirmation, and its result returns
                        // to the activity under request code 101, with no fill-in intent, flags or
                        // options.
                        ActivityCompat.startIntentSenderForResult(
                            activity,
                            deleteRequest.intentSender,
                            101,
                            null,
                            0,
                            0,
                            0,
                            null,
                        )
                    }
                } else {
                    // Before scoped storage, the confirm action is this class with kind 0, which
                    // deletes the item directly.
                    DialogHelper.showConfirmDialog(
                        title,
                        text,
                        cancel,
                        delete,
                        activity,
                        PreviewMenuAction(
                            activity,
                            0,
                        ),
                    )
                }
            }
        }
    }
}
