/*
 * Detaches the media recycler's adapter, then reloads media so the grid is rebuilt from a fresh
 * load.
 */
package actions

import com.RensaZo.Activities.media_activity

class MediaRefreshAction(
    private val activity: media_activity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.recycler.adapter = null
        activity.loadMedia()
    }
}
