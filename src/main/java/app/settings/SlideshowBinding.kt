package app.settings

import android.widget.ImageView
import android.widget.RelativeLayout
import com.RensaZo.customView.customViewPager

/**
 * View binding of the slideshow screen (layout activity_slideshow): the pager and the overlay
 * behind the status and action bars. kind 26 is this layout.
 */
class SlideshowBinding(
    val root: RelativeLayout,
    val overlay: ImageView,
    val viewPager: customViewPager,
    val kind: Int,
)
