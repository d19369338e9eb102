/*
 * Binds the bin's items to thumbnail cells. Selection is not kept per cell but read from the
 * static selectedMap at each bind, so redrawing one position is enough to show a toggle.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.BinAdListener
import app.gallery.actions.ImageViewHolder
import app.gallery.actions.ItemClickListener2
import app.photos.schema.MediaItem2
import com.RensaZo.Activities.bin_activity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import thumbviews.ThumbnailItemBinding

/**
 * The recycle bin's grid: one cell per trashed item, marked when its path's hash is a key of
 * bin_activity.selectedMap. A tap goes to clickListener.onMediaAction.
 */
class MediaAdapter(
    private val activity: bin_activity,
    var items: ArrayList<MediaItem2>,
    val clickListener: BinAdListener,
) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Reads the current items, so a caller that replaces items must also notify the adapter.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ThumbnailItemBinding.inflate(activity.layoutInflater, parent)
        // The holder keeps the binding in b, which onBindViewHolder reads for its views.
        return ImageViewHolder(binding.root).also { it.b = binding }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val media = items[position]
        holder.b.selectedIcon.visibility =
            if (bin_activity.selectedMap.containsKey(media.path.hashCode())) View.VISIBLE else View.GONE
        Glide.with(activity.applicationContext).load(media.path).apply(RequestOptions().centerCrop()).into(holder.b.thumbnail)
        // The position is fixed at bind time; a full redraw binds it again after the list changes.
        holder.b.thumbnail.setOnClickListener(ItemClickListener2(this, position, media, 0))
    }
}
