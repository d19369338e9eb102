/*
 * Puts the loaded albums into copy_activity.selectedItems, then runs CopyActivityRunnable kind 1,
 * both on the UI thread.
 */
package loaders

import actions.CopyActivityRunnable
import app.photos.schema.Album
import com.RensaZo.Activities.copy_activity

/** Kind 2: the albums loaded for the copy screen become its destinations. */
class MediaListCallback(private val activity: copy_activity, private val kind: Int) : (ArrayList<Album>, Boolean) -> Any? {
    override fun invoke(albums: ArrayList<Album>, finished: Boolean): Any? {
        // Posting lets the callback come from any thread, while the screen's state changes only on
        // the UI thread.
        activity.runOnUiThread {
            activity.selectedItems = albums
            CopyActivityRunnable(activity, 1).run()
        }
        // Unit is returned at once, before the posted work runs.
        return Unit
    }
}
