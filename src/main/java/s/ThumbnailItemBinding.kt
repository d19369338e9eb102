package s

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/** Binding of layout thumbnail_item (one thumbnail of the filter strip). */
class ThumbnailItemBinding(val root: LinearLayout, val title: TextView, val thumbnail: AppCompatImageView, kind: Int)
