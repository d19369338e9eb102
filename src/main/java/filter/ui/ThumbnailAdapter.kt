/*
 * RecyclerView adapter for filter thumbnails. Each row shows an item's bitmap and title, and
 * tapping the thumbnail goes to an ItemClickListener built from this adapter, the item and its
 * position. selectedPosition is the only selection state: the row at that index gets a different
 * title color. A change to it shows only when rows are bound again.
 */
package filter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.gallery.actions.ItemClickListener
import com.RensaZo.R
import s.ThumbnailItemBinding

class ThumbnailAdapter(
    activity: FragmentActivity?,
    thumbnailItemList: MutableList<FilterThumbnailItem>,
    val listener: ThumbnailSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the activity passed in. A null activity makes binding fail at the color lookups.
     */
    val context: Context?

    var selectedPosition = 0
    /**
     * init replaces this with the caller's own list rather than a copy, so items the caller adds
     * later appear here once the adapter is notified.
     */
    var items: List<FilterThumbnailItem> = ArrayList()


    init {
        context = activity
        items = thumbnailItemList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.thumbnail_item, parent, false)
        // Tracks which lookup is under way, so the exception names the view that was actually
        // missing.
        var missingId = R.id.title
        val title: TextView? = ViewBindings.findChildViewById(itemView, R.id.title)
        if (title != null) {
            missingId = R.id.thumbnail
            val thumbnail: AppCompatImageView? = ViewBindings.findChildViewById(itemView, R.id.thumbnail)
            if (thumbnail != null) {
                val layout = itemView as LinearLayout
                val binding = ThumbnailItemBinding(layout, title, thumbnail, 1)
                // The holder is built from the row layout, and binding is attached afterwards.
                // onBindViewHolder reads it from there.
                val viewHolder = ThumbnailViewHolder(layout)
                viewHolder.binding = binding
                return viewHolder
            }
        }
        val msg = "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        throw NullPointerException(msg)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val dataHolder = holder as ThumbnailViewHolder
        // Rows are recyclable, so a holder may later show a different position. Image, listener
        // and color are therefore all reset on every bind.
        dataHolder.setIsRecyclable(true)
        val item: FilterThumbnailItem = items[position]
        val itemBinding = dataHolder.binding
        itemBinding.thumbnail.setImageBitmap(item.bitmap)
        itemBinding.thumbnail.setOnClickListener(ItemClickListener(this, item, position))
        // selectedPosition starts at 0, so the first row is highlighted until it changes.
        if (selectedPosition == position) {
            itemBinding.title.setTextColor(ContextCompat.getColor(context!!, R.color.ic_launcher_background))
        } else {
            itemBinding.title.setTextColor(ContextCompat.getColor(context!!, R.color.toolbar_icon))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
