package app.photos.schema

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.RensaZo.customView.customViewPager

/**
 * View binding of the preview screen (layout activity_preview): the pager, the bar behind the
 * status and action bars, and the bottom area holding the banner. kind 10 is this layout.
 */
class PreviewBinding(
    val root: RelativeLayout,
    val bannerContainer: LinearLayout,
    val controlsLayout: LinearLayout,
    val statusBarView: ImageView,
    val viewPager: customViewPager,
    val kind: Int,
)
