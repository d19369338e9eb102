package thumbviews

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.RensaZo.R
import com.RensaZo.customView.squareImageView

/** View binding of an image cell of the media grid and the bin (layout item_media_thumbnail). */
class ThumbnailItemBinding(
    val root: FrameLayout,
    val thumbnail: squareImageView,
    val selectedIcon: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ThumbnailItemBinding {
            val root = inflater.inflate(R.layout.item_media_thumbnail, parent, false) as FrameLayout
            return ThumbnailItemBinding(root, root.findViewById(R.id.thumbnail), root.findViewById(R.id.selectedIcon))
        }
    }
}
