/*
 * Logs a sort analytics event, detaches the album recycler's adapter and reloads albums, so the
 * grid is rebuilt from the new load.
 */
package actions

import com.RensaZo.Activities.album_activity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class AlbumSortAction(
    private val activity: album_activity,
) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .logEvent("alb_op_sort", null)
        activity.binding.albumRecycler.adapter = null
        activity.loadAlbums()
    }
}
