/*
 * Acts on the grid's current selection in one of two ways chosen by the mode. Mode 0 hands the
 * selection to the copy screen through a static list and closes the action mode. Any other mode
 * writes the favourite flag given by copyOperation to each selected file and then closes the
 * action mode on the UI thread.
 */
package app.gallery.actions

import android.content.Intent
import androidx.core.app.ActivityCompat
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import utils.TimeUtils
import java.io.File

/**
 * Mode 0 opens the copy/move screen for the selection; any other mode sets or clears the favourite flag of the selection.
 */
class MediaActionTask(private val owner: MediaGridAdapter, private val copyOperation: Boolean, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        if (this.mode != 0) {
            val items = this.owner.getSelectedItems()
            for (item in items) {
                // In the favourite mode copyOperation is the new flag value: true marks, false
                // unmarks. Directories are skipped in both cases. On scoped storage a system
                // request is launched per file (codes 0x67 and 0x68), while the database flag is
                // written at once, e.g. three files give three requests and three DAO updates.
                item.isFavorite = this.copyOperation
                val path = item.path
                val id = item.id
                if (item.isFavorite) {
                    if (!File(path).isDirectory) {
                        if (TimeUtils.isScopedStorage()) {
                            val uris = listOf(TimeUtils.toUri(item))
                            val pendingIntent = androidx.media3.exoplayer.source.mediaparser.a_2.C(this.owner.activity.contentResolver, uris)
                            ActivityCompat.startIntentSenderForResult(this.owner.activity, pendingIntent.intentSender, 0x67, null, 0, 0, 0, null)
                        }
                        val db = TimeUtils.getMediaDao(this.owner.activity)
                        db.setFavorite(1, id)
                    }
                } else if (!File(path).isDirectory) {
                    if (TimeUtils.isScopedStorage()) {
                        val uris = listOf(TimeUtils.toUri(item))
                        val pendingIntent = androidx.media3.exoplayer.source.mediaparser.a_2.D(this.owner.activity.contentResolver, uris)
                        ActivityCompat.startIntentSenderForResult(this.owner.activity, pendingIntent.intentSender, 0x68, null, 0, 0, 0, null)
                    }
                    val db = TimeUtils.getMediaDao(this.owner.activity)
                    db.setFavorite(0, id)
                }
            }
            this.owner.activity.runOnUiThread(RefreshRunnable(this.owner, 1))
            return Unit
        }

        // The static pendingFiles list is replaced before copy_activity starts, and dataHash
        // records the items' hash at this moment.
        StorageAccessActivity.pendingFiles.clear()
        StorageAccessActivity.pendingFiles = this.owner.getSelectedItems()
        this.owner.activity.startActivity(Intent(this.owner.activity, copy_activity::class.java).putExtra("isCopyOperation", this.copyOperation))
        this.owner.dataHash = this.owner.items.hashCode()
        this.owner.closeActionMode()
        return Unit
    }
}
