/*
 * Drives a grid of media thumbnails grouped under header rows, with multi-selection tracked
 * through an ActionMode. Each MediaItem2 becomes one of three row types: header, video or image.
 * Image and video rows load thumbnails through loadThumbnail and route clicks to
 * MediaClickListener and MediaLongClickListener. Selection lives in selectedItems, keyed by the
 * hash of each item's path, so it carries over when the list is replaced as long as paths stay the
 * same. setItemSelected, updateCounter and closeActionMode keep the checkmarks, the counter and
 * the action mode in step with it. deleteSelected removes the selected rows, passes them to
 * DeferredMediaTask in the background and finishes the activity once no media remains.
 */
package app.gallery.actions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.text.format.DateFormat
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.photos.schema.MediaItem2
import app.photos.schema.VideoItemBinding
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.customView.squareImageView
import com.RensaZo.mainScroller.RecyclerViewFastScroller
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDownsampler
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import headerviews.HeaderItemBinding
import svg.SvgLayerListener
import selection.SelectionListener
import thumbviews.ThumbnailItemBinding
import utils.TimeUtils
import java.util.Date

class MediaGridAdapter(
    storageActivity: StorageAccessActivity,
    mediaList: ArrayList<MediaItem2>,
    val clickListener: SelectionListener,
    val allowMultiSelect: Boolean,
    val keepActionMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewFastScroller.OnPopupTextUpdate {
    var items: ArrayList<MediaItem2> = mediaList
    /**
     * Content hash of the current list, which updateItems compares against to skip rebuilding when
     * an equal list arrives.
     */
    var dataHash = mediaList.hashCode()
    val inflater: LayoutInflater = storageActivity.layoutInflater
    var actionMode: ActionMode? = null
    var counterView: TextView? = null
    var selectionActive = false
    val activity: Activity = storageActivity
    /**
     * Maps path.hashCode() of each selected item to the item; rows without a path cannot be
     * selected because getItemKey returns null for them.
     */
    val selectedItems = hashMapOf<Int, MediaItem2>()
    val actionCallback = SelectionActionCallback(this)

    init {
        // When the action mode is meant to stay open it starts at once, and closeActionMode will
        // not end it while multi-select is also allowed.
        if (keepActionMode) storageActivity.startActionMode(actionCallback)
    }

    companion object {
        // Adapter positions of the selected items, in ascending order.
        fun selectedPositions(adapter: MediaGridAdapter): ArrayList<Int> {
            // Each key is resolved by a linear search for the first item whose path hashes to it,
            // and keys whose item has left the list give -1 and are dropped. For example, keys of
            // rows 7 and 3 give [7, 3], which is sorted to [3, 7].
            val positions = adapter.selectedItems.keys
                .map { key -> adapter.items.indexOfFirst { it.path?.hashCode() == key } }
                .filterTo(ArrayList()) { it != -1 }
            positions.sortWith(naturalOrder())
            return positions
        }
    }

    fun closeActionMode() {
        // With both flags set the action mode is kept, even when the selection becomes empty.
        if (allowMultiSelect && keepActionMode) return
        actionMode?.finish()
    }

    override fun getItemCount() = items.size
    /**
     * Types 0 for headers, 2 for mediaType 2 and 1 for everything else match the branches of
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when {
        items[position].isHeader -> 0
        else -> if (items[position].mediaType == 2) 2 else 1
    }

    /**
     * Null for out-of-range positions and for items without a path.
     */
    fun getItemKey(position: Int) = items.getOrNull(position)?.path?.hashCode()
    /**
     * Counts non-header rows and serves as the total in the selection counter.
     */
    fun countMedia() = items.filter { !it.isHeader }.size
    fun getSelectedItems() = ArrayList(selectedItems.values)
    fun isHeaderAt(position: Int) = items.getOrNull(position)?.isHeader

    fun loadThumbnail(
        activity: Activity,
        imageView: squareImageView,
        path: String,
        model: ObjectKey,
        centerCrop: Boolean
    ) {
        // TimeUtils.mediaTypeOf picks one of three Glide pipelines. Every branch uses the path as
        // the cache signature and applies centerCrop or fitCenter according to the flag.
        when (TimeUtils.mediaTypeOf(path)) {
            4 -> {
                // Loaded as a plain Bitmap at low priority, with all forms cached on disk.
                val options = RequestOptions().signature(ObjectKey(path)).skipMemoryCache(false).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.ALL)
                if (centerCrop) options.centerCrop() else options.fitCenter()
                Glide.with(activity.applicationContext).asBitmap().load(path).apply(options).into(imageView)
            }

            8 -> {
                // Decoded into a PictureDrawable with SvgLayerListener attached, without the
                // priority and disk cache settings of the other branches.
                val options = RequestOptions().signature(ObjectKey(path))
                if (centerCrop) options.centerCrop() else options.fitCenter()
                Glide.with(activity.applicationContext).`as`(PictureDrawable::class.java)
                    .listener(SvgLayerListener())
                    .load(path).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            }

            else -> {
                val options = RequestOptions().signature(ObjectKey(path)).skipMemoryCache(false).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                if (centerCrop) {
                    options.centerCrop()
                    // The same crop or fit is applied to WebpDrawable results, so animated WebP
                    // thumbnails match the bitmap ones.
                    options.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                } else {
                    options.fitCenter()
                    options.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(FitCenter()))
                }
                // Hardware bitmaps are disallowed and decoding is forced to Bitmap before the load
                // is started.
                options.disallowHardwareConfig()
                options.decode(Bitmap::class.java)
                Glide.with(this.activity.applicationContext).load(path).apply(options).transition(DrawableTransitionOptions.withCrossFade())
                    .set(WebpDownsampler.DISABLE_DECODER, false).into(imageView)
            }
        }
    }

    fun deleteSelected() {
        val mediaDirs = HashSet<String>()
        // Items and their positions are both captured before the list changes, because
        // selectedPositions looks indexes up in the current list.
        val itemsToRemove = getSelectedItems()
        val indexes = selectedPositions(this)
        items.removeAll(itemsToRemove)
        // Announced from the last position down, so each index still names the row it removes.
        for (index in indexes.asReversed()) notifyItemRemoved(index)
        // The removed items and mediaDirs are handed to DeferredMediaTask, which runs through
        // TimeUtils.runInBackground.
        TimeUtils.runInBackground(DeferredMediaTask(itemsToRemove, this, mediaDirs, 0))
        // Recomputed so that a later updateItems with the shrunken list is recognised as
        // unchanged.
        dataHash = items.hashCode()
        closeActionMode()
        // Once only headers remain, the Glide cache entry for each path in mediaDirs is removed
        // and the screen is closed.
        if (items.filter { !it.isHeader }.isEmpty()) {
            for (path in mediaDirs) {
                TimeUtils.glideCache(activity).remove(path)
            }
            activity.finish()
        }
    }

    fun setItemSelected(value: Boolean, position: Int, updateCounter: Boolean) {
        // Headers can be deselected but never selected.
        if (value && isHeaderAt(position) == true) return
        getItemKey(position)?.let { key ->
            if (value && selectedItems.contains(key) || !value && !selectedItems.contains(key)) return
            if (value) selectedItems[key] = items[position]
            else selectedItems.remove(key)
            notifyItemChanged(position)
            if (updateCounter) updateCounter()
            // Clearing the last selection ends the action mode unless closeActionMode keeps it.
            if (selectedItems.isEmpty()) closeActionMode()
        }
    }

    fun updateItems(newItems: ArrayList<MediaItem2>) {
        // Lists with equal contents hash alike, so a fresh copy of the same items does nothing,
        // while any change in the hash rebinds every row.
        if (newItems.hashCode() != dataHash) {
            dataHash = newItems.hashCode()
            items = newItems
            notifyDataSetChanged()
        }
    }

    fun updateCounter() {
        // The selected count is capped at the media count, so 12 selected with 10 media left shows
        // "10 / 10". The action mode is invalidated only when the text actually changes.
        val text = "${selectedItems.size.coerceAtMost(countMedia())} / ${countMedia()}"
        if (counterView?.text != text) {
            counterView?.text = text
            actionMode?.invalidate()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = items.getOrNull(position) ?: return
        // Looked up by the same path hash that setItemSelected uses as the key.
        val isSelected = selectedItems.contains(media.path.hashCode())
        when (holder) {
            is HeaderViewHolder -> {
                holder.b.secondary.setText(media.name)
            }
            is ImageViewHolder -> {
                holder.b.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
                val model = media.signature()
                // Read on every bind, so a changed Center_Crop_Thumb preference takes effect as
                // rows are rebound, and it defaults to cropping.
                val centerCrop = activity.applicationContext
                    .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    .getBoolean("Center_Crop_Thumb", true)
                loadThumbnail(activity, holder.b.thumbnail, media.path, model, centerCrop)
                // Image rows pass 1 to their click listeners and video rows pass 0.
                holder.b.thumbnail.setOnClickListener(MediaClickListener(position, 1, this, media))
                holder.b.thumbnail.setOnLongClickListener(MediaLongClickListener(position, 1, this, media))
            }
            is VideoViewHolder -> {
                if (isSelected) {
                    holder.b.selectedIcon.visibility = View.VISIBLE
                } else {
                    holder.b.selectedIcon.visibility = View.GONE
                }
                holder.b.playIcon.visibility = View.VISIBLE
                holder.b.durationText.visibility = View.VISIBLE
                // The duration is truncated to Int before formatting.
                holder.b.durationText.setText(TimeUtils.formatDuration(media.duration.toInt()))
                val model = media.signature()
                val centerCrop = activity.applicationContext
                    .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    .getBoolean("Center_Crop_Thumb", true)
                loadThumbnail(activity, holder.b.thumbnail, media.path, model, centerCrop)
                holder.b.thumbnail.setOnClickListener(MediaClickListener(position, 0, this, media))
                holder.b.thumbnail.setOnLongClickListener(MediaLongClickListener(position, 0, this, media))
            }
        }
    }

    // Fast scroller popup text; a header row shows the date of the row below it.
    override fun onChange(position: Int): CharSequence = when (position) {
        -1 -> ""
        else -> {
            val i = if (isHeaderAt(position) == true) {
                // A header on the last row has no row below, so it stays on itself and the popup
                // is empty, and a header followed by another header also gives an empty string.
                // For items [header, photo], position 0 shows the photo's date.
                if (position < items.size - 1) position + 1 else position
            } else position
            // dateTaken is read as milliseconds since the epoch, since that is what Date(Long)
            // takes.
            items[i].takeUnless { it.isHeader }
                ?.let { DateFormat.format("dd MMMM yyyy", Date(it.dateTaken)).toString() }.orEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val view = inflater.inflate(R.layout.item_media_header, parent, false)
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                )
            // The cast requires the root of item_media_header to be a RelativeLayout.
            HeaderViewHolder(HeaderItemBinding(view as RelativeLayout, title))
        }
        2 -> {
            val binding = VideoItemBinding.inflate(inflater, parent)
            VideoViewHolder(binding.root).also { it.b = binding }
        }
        else -> {
            val binding = ThumbnailItemBinding.inflate(inflater, parent)
            ImageViewHolder(binding.root).also { it.b = binding }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when {
            // Headers have no image load to clear, while image and video rows cancel theirs unless
            // the activity is already destroyed.
            activity.isDestroyed.not() && holder is ImageViewHolder ->
                Glide.with(activity.applicationContext).clear(holder.b.thumbnail)
            activity.isDestroyed.not() && holder is VideoViewHolder ->
                Glide.with(activity.applicationContext).clear(holder.b.thumbnail)
        }
    }
}
