package app.photos.schema

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.RensaZo.customView.customRecyclerView

/**
 * View binding of the media grid screen (layout activity_media): the banner container, the grid,
 * the empty text and the toolbar. kind is the binding's number among the app's merged bindings (9).
 */
class ActivityBinding(
    val root: RelativeLayout,
    val adContainer: LinearLayout,
    val recycler: customRecyclerView,
    val emptyText: TextView,
    val toolbar: Toolbar,
    kind: Int,
)
