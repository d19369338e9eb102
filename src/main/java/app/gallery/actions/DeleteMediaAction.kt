/*
 * Deletes the grid's selected media in one of two ways chosen by the mode. Mode 0 goes through the
 * platform: on Android 11 and later it builds a system delete or trash request for the selection's
 * URIs and either launches it at once or shows the app's confirm dialog first. On older versions
 * it shows an alert whose positive button hands the items on to a follow-up callback. Any other
 * mode removes the selected items from the app database, closes the action mode on the UI thread
 * and broadcasts a widget data update.
 */
package app.gallery.actions

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.RensaZo.dataBase.AppDatabase
import com.RensaZo.widget.MyAppWidget
import com.ironsource.sdk.mediation.R
import app.dialogs.DismissCallbackListener
import prompts.DialogHelper
import app.slideshow.SwitchLambda
import utils.TimeUtils
import fileops.StorageUtils

/**
 * Mode 0 asks the system to delete or trash the selected media; any other mode removes them from the app database.
 */
class DeleteMediaAction(private val owner: MediaGridAdapter, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        if (this.mode != 0) {
            for (item in this.owner.getSelectedItems()) {
                // Items with media type 2 are skipped; every other item is deleted in its own
                // transaction, so an exception on one item leaves the earlier deletions committed.
                if (item.mediaType != 2) {
                    val appDb = AppDatabase.provider.getInstance(this.owner.activity.applicationContext)!!
                    val mediaDao = appDb.getMediaDao()
                    val db = mediaDao.db
                    db.beginTransaction()
                    try {
                        mediaDao.delete(item)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
            }
            // After the loop the action mode is closed through a runnable posted to the UI thread,
            // and widget_data_update is sent as an explicit broadcast to MyAppWidget.
            this.owner.activity.runOnUiThread(RefreshRunnable(this.owner, 0))
            val widgetUpdate = Intent(this.owner.activity, MyAppWidget::class.java)
            widgetUpdate.action = "widget_data_update"
            this.owner.activity.sendBroadcast(widgetUpdate)
            return Unit
        }

        // An empty selection does nothing and returns Unit.
        if (!this.owner.selectedItems.isEmpty()) {
            val items = this.owner.getSelectedItems()
            val uris = ArrayList<Uri>()
            val activity = this.owner.activity
            // From Android 11 (API 30) on, each selected item is turned into a content URI for a
            // MediaStore request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                for (item in items) {
                    uris.add(TimeUtils.toUri(item))
                }
                if (!uris.isEmpty()) {
                    // Holder shared with the confirm-dialog callback
                    val req = kotlin.jvm.internal.Ref.ObjectRef<PendingIntent>()
                    // MediaStore.createDeleteRequest returns a PendingIntent whose intent sender
                    // shows the system's confirmation for the given URIs.
                    req.element = MediaStore.createDeleteRequest(this.owner.activity.contentResolver, uris)
                    var dialogMessage = this.owner.activity.resources.getQuantityString(R.plurals.delete_message, uris.size)
                    var dialogTitle = this.owner.activity.resources.getString(R.string.delete_title)
                    var dialogDeny = this.owner.activity.resources.getString(R.string.cancel)
                    var dialogAccept = this.owner.activity.resources.getString(R.string.delete_confirm)
                    // The delete request and delete-worded strings are the default; when
                    // isTrashModeMedia is true, which it is unless stored as false, the request
                    // and all four strings are replaced by the trash variant.
                    if (this.owner.activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("isTrashModeMedia", true)) {
                        req.element = androidx.media3.exoplayer.source.mediaparser.a_2.B(this.owner.activity.contentResolver, uris)
                        dialogMessage = this.owner.activity.resources.getQuantityString(R.plurals.trash_message, uris.size)
                        dialogTitle = this.owner.activity.resources.getString(R.string.trash_title)
                        dialogDeny = this.owner.activity.resources.getString(R.string.cancel)
                        dialogAccept = this.owner.activity.resources.getString(R.string.trash_confirm)
                    }
                    // When canManageMedia is false, the request's intent sender is launched at
                    // once with request code 101, but only while the activity is neither finishing
                    // nor destroyed; otherwise the app's confirm dialog is shown first and its
                    // callback receives the request holder.
                    if (!StorageUtils.canManageMedia(this.owner.activity)) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            ActivityCompat.startIntentSenderForResult(this.owner.activity, req.element.intentSender, 101, null, 0, 0, 0, null)
                        }
                    } else {
                        val cb = SwitchLambda(11, this.owner, req)
                        DialogHelper.showConfirmDialog(dialogTitle, dialogMessage, dialogDeny, dialogAccept, this.owner.activity, cb)
                    }
                }
            } else {
                // Below Android 11 a plain alert asks for confirmation; the negative button only
                // dismisses, and the positive button passes the items and adapter on through the
                // DismissCallbackListener.
                val onDeletionOk = SwitchLambda(12, items, this.owner)
                val quantityString = activity.resources.getQuantityString(R.plurals.delete_message, 1)
                // The warning text is wrapped in a font tag carrying the dialog_warning_text
                // colour and rendered with HtmlCompat.
                val message = "<font color='" + ResourcesCompat.getColor(activity.resources, R.color.dialog_warning_text, null) + "'>" + quantityString + "</font>"
                AlertDialog.Builder(activity, R.style.AlertDialogTheme).setTitle(R.string.delete_title).setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.delete_confirm, DismissCallbackListener(activity, onDeletionOk, 2)).create().show()
            }
        }
        return Unit
    }
}
