/*
 * Receives a batch of loaded media and whether loading has finished. It copies the batch into the
 * shared StorageAccessActivity.pendingItems, posts a task built from that copy to the UI thread,
 * marks the banner due when more than five items arrived, and posts MediaRunnable kind 0. Every
 * kind value takes the same path.
 */
package actions

import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.media_activity
import app.photos.schema.MediaItem2 as Media

class MediaListUpdate(
    private val activity: media_activity,
    private val kind: Int,
) : (ArrayList<Media>, Boolean) -> Unit {
    override fun invoke(items: ArrayList<Media>, finished: Boolean) {
        when (kind) {
            0 -> {
                if (finished) {
                    activity.titleSet = false
                }
                // A shallow clone, so later changes to the caller's list don't alter pendingItems.
                StorageAccessActivity.pendingItems = items.clone() as ArrayList<Media>
                activity.runOnUiThread(com.facebook.appevents.l(10, StorageAccessActivity.pendingItems, activity))
            }

            else -> {
                if (finished) {
                    activity.titleSet = false
                }
                StorageAccessActivity.pendingItems = items.clone() as ArrayList<Media>
                activity.runOnUiThread(com.facebook.appevents.l(10, StorageAccessActivity.pendingItems, activity))
            }
        }
        // The banner waits for a list long enough to carry it, as in copy and search.
        activity.isBannerDue = items.size > 5
        activity.runOnUiThread(MediaRunnable(activity, 0))
    }
}
