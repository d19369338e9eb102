package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.RensaZo.customView.squareCardView
import com.RensaZo.customView.squareImageView

/**
 * The views of one album (layouts album_list_view, kind 0, and album_grid_view, kind 1): the cover
 * in its card, the selection check, the name and the item count. itemRoot takes the taps.
 */
class AlbumItemBinding(
    val root: LinearLayout,
    val card: squareCardView,
    val check: ImageView,
    val count: TextView,
    val thumbnail: squareImageView,
    val itemRoot: LinearLayout,
    val name: TextView,
    kind: Int,
)
