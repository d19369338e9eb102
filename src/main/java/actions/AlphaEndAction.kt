/*
 * Ends the album screen's loading placeholder.
 */
package actions

import android.view.View
import com.RensaZo.Activities.album_activity

/** The album screen's loading shimmer stops and fades out, then leaves the layout (AlbumLambda kind 0). */
fun alphaEndAction(activity: album_activity) {
    val shimmer = activity.binding.shimmerLayout
    shimmer.stopShimmer()
    // GONE is set only in the end action, so the shimmer keeps its space until the fade to
    // transparent is done.
    shimmer.animate().alpha(0f).withEndAction { shimmer.visibility = View.GONE }
}
