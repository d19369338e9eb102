package bindings

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The views of the album screen (layout 0x7f0d001c), set one by one after the layout is inflated.
 * kind is the layout's number among the app's bindings (0).
 */
class AlbumBinding(kind: Int) {
    lateinit var root: RelativeLayout
    lateinit var adLayout: LinearLayout
    lateinit var firstAction: LinearLayout
    lateinit var secondAction: LinearLayout
    lateinit var thirdAction: LinearLayout
    lateinit var fourthAction: LinearLayout
    lateinit var albumRecycler: RecyclerView
    lateinit var storyRecycler: RecyclerView
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var storyLayout: RelativeLayout
    lateinit var actionText: TextView
    lateinit var toolbar: Toolbar
}
