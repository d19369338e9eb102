package callbacks

import android.content.Intent
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import com.RensaZo.Activities.preview_activity

/**
 * Copy (true) or move (false) of the preview's current item, once storage access is granted:
 * the item becomes the selection and the copy screen asks for the destination album.
 */
class PermissionCallback(val activity: preview_activity, val isCopy: Boolean) : () -> Unit {
    override fun invoke() {
        val media = activity.getCurrentMedia() ?: return
        StorageAccessActivity.pendingFiles = arrayListOf(media)
        activity.startActivity(Intent(activity, copy_activity::class.java).putExtra("isCopyOperation", isCopy))
    }
}
