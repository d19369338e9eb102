package actions

import androidx.recyclerview.widget.GridLayoutManager
import com.RensaZo.Activities.media_activity
import com.RensaZo.customView.gridLayoutManager

class MediaSpanSizeLookup(
    private val activity: media_activity,
    private val layoutManager: gridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * A header row spans the full row. All others take one cell, as
     * they also do when no adapter exists.
     */
    override fun getSpanSize(position: Int): Int =
        if (activity.getMediaAdapter()?.isHeaderAt(position) == true
        ) {
            layoutManager.spanCount
        } else {
            1
        }
}
