package layouts

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/** The copy screen's views (layout 0x7f0d001e): banner container, album grid, toolbar. */
class AdjustBinding(
    val root: RelativeLayout,
    val linearLayout: LinearLayout,
    val recyclerView: RecyclerView,
    val toolbar: Toolbar,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
