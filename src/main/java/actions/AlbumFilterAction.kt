package actions

import com.RensaZo.Activities.album_activity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class AlbumFilterAction(
    private val activity: album_activity,
) : () -> Unit {
    override fun invoke() {
        // The filter event is logged without parameters before the albums reload.
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .logEvent("alb_op_filter", null)
        // The cleared adapter lets loadAlbums repopulate the recycler.
        activity.binding.albumRecycler.adapter = null
        // The filter dialog has saved a new Filter_Type, which the load reads from filterType.
        activity.updateFilterType()
        activity.loadAlbums()
    }
}
