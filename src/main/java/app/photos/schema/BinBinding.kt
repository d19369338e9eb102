package app.photos.schema

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of the recycle bin (layout activity_bin): the banner container (linearLayout), the
 * grid, the empty text, the toolbar and the line about the bin. kind is the binding's number
 * among the app's merged bindings (4).
 */
class BinBinding(
    val root: LinearLayout,
    val linearLayout: LinearLayout,
    val recyclerView: RecyclerView,
    val emptyText: TextView,
    val toolbar: Toolbar,
    val infoText: TextView,
    kind: Int,
)
