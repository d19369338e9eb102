package albumviews

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/** The views of one story in the album screen's story row (layout 0x7f0d0109): cover and title. */
class AdjustBinding(
    val root: LinearLayout,
    val imgThumb: AppCompatImageView,
    val container: LinearLayout,
    val titleText: TextView,
)
