package headerviews

import android.widget.RelativeLayout
import android.widget.TextView

/** View binding of a header row of the media grid (layout item_media_header): its title. */
class HeaderItemBinding(val root: RelativeLayout, val secondary: TextView)
