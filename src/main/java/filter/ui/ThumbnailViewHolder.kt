/*
 * Holds the strip item view; binding is set after construction.
 */
package filter.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import s.ThumbnailItemBinding

/** The view holder of one thumbnail of the filter strip. */
class ThumbnailViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ThumbnailItemBinding
}
