/*
 * Writes a preview item's favourite flag to the media DAO, mirrors it on the in-memory item and
 * invalidates the options menu so it is rebuilt. Kinds 0 and 2 mark the item as a favourite (1).
 * Kind 1 and any other kind clear it (0).
 */
package actions

import com.RensaZo.Activities.preview_activity
import app.photos.schema.MediaItem2
import utils.TimeUtils

class MenuToggleAction(
    private val activity: preview_activity,
    private val item: MediaItem2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val mediaDao = TimeUtils.getMediaDao(activity)
                // The DAO takes the flag as an integer, 1 for favourite and 0 for not, matched by
                // the item's id.
                mediaDao.setFavorite(1, item.id)
                item.isFavorite = true
                activity.invalidateOptionsMenu()
            }

            1 -> {
                val mediaDao = TimeUtils.getMediaDao(activity)
                mediaDao.setFavorite(0, item.id)
                item.isFavorite = false
                activity.invalidateOptionsMenu()
            }

            2 -> {
                val mediaDao = TimeUtils.getMediaDao(activity)
                mediaDao.setFavorite(1, item.id)
                item.isFavorite = true
                activity.invalidateOptionsMenu()
            }

            else -> {
                val mediaDao = TimeUtils.getMediaDao(activity)
                mediaDao.setFavorite(0, item.id)
                item.isFavorite = false
                activity.invalidateOptionsMenu()
            }
        }
    }
}
