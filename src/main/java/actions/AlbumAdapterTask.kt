/*
 * Installs a prebuilt album adapter on the search screen's album recycler when run. SearchUiTask
 * posts it with runOnUiThread after it has built the adapter.
 */
package actions

import app.gallery.actions.AlbumSearchAdapter
import com.RensaZo.Activities.search_activity
import views.SearchBinding

class AlbumAdapterTask : Runnable {

    val activity: search_activity
    val adapter: AlbumSearchAdapter
    val mode: Int

    constructor(
        activity: search_activity,
        adapter: AlbumSearchAdapter,
        mode: Int
    ) {
        this.mode = mode
        this.activity = activity
        this.adapter = adapter
    }

    override fun run() {
        // Mode 0 and every other mode do the same assignment, so the mode value does not change
        // the outcome.
        when (mode) {
            0 -> {
                val binding: SearchBinding = activity.binding
                binding.albumRecycler.adapter = adapter
                return
            }
            else -> {
                val binding: SearchBinding = activity.binding
                binding.albumRecycler.adapter = adapter
                return
            }
        }
    }
}
