package actions

import app.gallery.actions.AlbumSearchAdapter
import com.RensaZo.Activities.search_activity
import views.SearchBinding

/**
 * Attaches the given album adapter to the search screen's album list.
 */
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
        val albumAdapter = adapter
        val searchActivity = activity
        // Both modes attach the adapter in the same way, so the mode value does not change the
        // outcome.
        when (mode) {
            0 -> {
                val defaultValue = search_activity.defaultValue
                val binding: SearchBinding = searchActivity.binding
                binding.albumRecycler.adapter = albumAdapter
                return
            }
            else -> {
                val defaultValue = search_activity.defaultValue
                val binding: SearchBinding = searchActivity.binding
                binding.albumRecycler.adapter = albumAdapter
                return
            }
        }
    }
}
