/*
 * Holds the views of a video grid cell, each found once by id right after the cell layout is
 * inflated.
 */
package app.photos.schema

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.RensaZo.R
import com.RensaZo.customView.squareImageView

/** View binding of a video cell of the media grid (layout item_media_video). */
class VideoItemBinding(
    val root: FrameLayout,
    val thumbnail: squareImageView,
    val selectedIcon: ImageView,
    val playIcon: ImageView,
    val durationText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): VideoItemBinding {
            // Inflated with attachToRoot false, so the parent's layout params apply but the
            // RecyclerView adds the view itself. A root that is not a FrameLayout makes the cast
            // throw.
            val root = inflater.inflate(R.layout.item_media_video, parent, false) as FrameLayout
            // A missing id makes findViewById return null, which fails at once against these
            // non-null properties.
            return VideoItemBinding(
                root, root.findViewById(R.id.thumbnail), root.findViewById(R.id.selectedIcon),
                root.findViewById(R.id.playIcon), root.findViewById(R.id.durationText),
            )
        }
    }
}
