/*
 * Holds a list-style album item view and its binding.
 */
package app.gallery.actions

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.AlbumItemBinding

/** An album in AlbumAdapter's view type 1 (layout album_list_view). */
class ListViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
    /**
     * Assigned after construction; reading it first throws.
     */
    lateinit var binder: AlbumItemBinding
}
