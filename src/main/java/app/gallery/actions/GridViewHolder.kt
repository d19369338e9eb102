/*
 * Holds a grid-style album item view and its binding.
 */
package app.gallery.actions

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.AlbumItemBinding

/** An album in AlbumAdapter's other view type (layout album_grid_view). */
class GridViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
    /**
     * Set by the adapter after construction; reading it earlier throws.
     */
    lateinit var binder: AlbumItemBinding
}
