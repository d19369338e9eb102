/*
 * Shows albums in a RecyclerView as either list rows or grid cells, chosen once from a stored
 * preference, and tracks which albums the user has picked for a batch action. Albums are keyed by
 * the hash code of their path. selectedIds holds those keys and is the shared state read by the
 * click listeners, ActionModeCallback and the binding code. A long press starts the action mode,
 * whose callback fills actionMode and countView. After that, setItemSelected adds or removes keys,
 * redraws the row, refreshes the count text and ends the action mode once nothing is selected.
 * Thumbnails load through Glide and are cleared when rows are recycled.
 */
package app.gallery.actions

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import com.RensaZo.customView.squareCardView
import com.RensaZo.customView.squareImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import app.photos.schema.Album
import databinding.AlbumItemBinding
import listeners.AlbumSelectListener
import svg.SvgLayerListener
import utils.TimeUtils
import utils.TimeUtils.mediaTypeOf as getMediaType

/**
 * When readOnly is true, rows get no long-click handler, so a long press cannot start selection
 * from this adapter.
 */
class AlbumAdapter(
    val activity: StorageAccessActivity,
    var albums: ArrayList<Album>,
    val clickListener: AlbumSelectListener,
    val readOnly: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only at construction: 1 picks the list layout and ListViewHolder, and any other value
     * picks the grid. A changed preference only applies to a new adapter.
     */
    val viewType = activity.applicationContext.getSharedPreferences(
        "Gallery_Preference",
        Context.MODE_PRIVATE
    ).getInt("Album_view_type", 1)

    /**
     * Keys are path hash codes rather than positions, so a selection stays with the same album
     * when updateAlbums replaces the list. LinkedHashSet keeps pick order, so first() in the
     * rename action gives the earliest picked album. Two paths with equal hash codes share one
     * key, and findAlbumByHash returns the first of them.
     */
    val selectedIds = LinkedHashSet<Int>()
    /**
     * One callback per adapter, handed to startActionMode by ItemLongClickListener.
     */
    val actionCallback = ActionModeCallback(this)

    /**
     * True from onCreateActionMode until onDestroyActionMode. While it is set, a plain tap toggles
     * selection instead of opening the album.
     */
    var selectionMode = false
    /**
     * Set by onCreateActionMode and cleared by onDestroyActionMode. The null-checked calls below
     * turn count updates and finish() into no-ops when no action mode is running.
     */
    var actionMode: ActionMode? = null
    /**
     * Created by onCreateActionMode as the action mode's custom view. updateSelectionCount writes
     * the "selected / total" text into it.
     */
    var countView: TextView? = null


    //Hash code of the list
    var albumsHash = albums.hashCode()

    init {
        //Constraint set is created but never kept
        ConstraintSet()
    }

    /**
     * Linear scan that returns the first album whose path hash equals the key. It returns null
     * when nothing matches, for example after the album has left the list. Albums with a null path
     * never match, because the null-safe hash is null.
     */
    fun findAlbumByHash(albumHash: Int): Album? {
        return albums.firstOrNull { it.path?.hashCode() == albumHash }
    }

    //Album key to get alum to select
    fun getAlbumKey(position: Int): Int? {
        // Returns null both for a position outside the list and for an album without a path.
        // setItemSelected ignores both cases.
        val album = albums.getOrNull(position) ?: return null
        return album.path?.hashCode()
    }

    //Load thumbnail on the image view
    fun loadThumbnail(view: squareImageView, model: String, isCrop: Boolean) {
        // Types 4 and 8 each take their own branch. Every other value uses the default drawable
        // load.
        val mediaType = getMediaType(model)
        // ALL keeps both the source data and the resized thumbnail in Glide's disk cache. The
        // type-4 and default branches use it.
        val strategy = DiskCacheStrategy.ALL

        when (mediaType) {
            4 -> {
                //Loaded as a bitmap without transition
                val options = RequestOptions()
                    .signature(ObjectKey(model))
                    .skipMemoryCache(false)
                    .priority(Priority.LOW)
                    .diskCacheStrategy(strategy)
                // The result is not reassigned, so this relies on a freshly made RequestOptions
                // changing in place. That way the crop or fit choice is already part of options
                // when apply runs.
                if (isCrop) options.centerCrop() else options.fitCenter()
                // asBitmap decodes a static bitmap, and no transition is set, so this type appears
                // without the cross-fade used by the other branches.
                Glide.with(activity.applicationContext)
                    .asBitmap()
                    .load(model)
                    .apply(options)
                    .into(view)
            }

            8 -> {
                //Loaded as a picture drawable
                val options = RequestOptions().signature(ObjectKey(model))
                if (isCrop) options.centerCrop() else options.fitCenter()
                // Decoded into a PictureDrawable with SvgLayerListener attached to the request.
                // This branch sets no disk cache strategy or priority, so Glide's defaults apply.
                Glide.with(activity.applicationContext)
                    .`as`(PictureDrawable::class.java)
                    .listener(SvgLayerListener())
                    .load(model)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
            }

            else -> {
                val options = RequestOptions()
                    .signature(ObjectKey(model))
                    .skipMemoryCache(false)
                    .priority(Priority.LOW)
                    .diskCacheStrategy(strategy)
                if (isCrop) options.centerCrop() else options.fitCenter()
                Glide.with(activity.applicationContext)
                    .load(model)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
            }
        }
    }

    //Set the count text according to the settings
    fun setCountText(view: TextView, count: String, size: Long) {
        // The preference is read on every call, so toggling Album_Size_Show shows on the next bind
        // without recreating the adapter. With it on, a count of "12 items" becomes "12 items (" +
        // TimeUtils.formatSize(size) + ")".
        view.text = if (activity.applicationContext.getSharedPreferences(
                "Gallery_Preference",
                Context.MODE_PRIVATE
            )
                .getBoolean("Album_Size_Show", false)
        ) {
            "$count (${TimeUtils.formatSize(size)})"
        } else {
            count
        }
    }

    //Select or unselect a album and save it on a hash set
    fun setItemSelected(position: Int, selected: Boolean) {
        // A real change updates selectedIds first, then redraws the row, then updates the count.
        // The row redraw works because onBindViewHolder reads the set for the check mark. If the
        // set becomes empty, the action mode ends. For example, deselecting the only selected
        // album calls finish(), which leads to onDestroyActionMode.
        val albumKey = getAlbumKey(position)

        //alunum is null so return
        albumKey?.let { key ->
            //Do nothing if the album is already selected or unselected
            if ((selected && key in selectedIds)
                || (!selected && key !in selectedIds)
            ) return

            //Add album on hash set of position
            if (selected) selectedIds.add(key) else selectedIds.remove(key)

            //Notify the selected or unselected item
            notifyItemChanged(position)

            //Update the album count
            updateSelectionCount()

            //Finish the action mode if there are no selected album
            if (selectedIds.isEmpty()) actionMode?.finish()
        }
    }

    //Update albums list
    fun updateAlbums(list: ArrayList<Album>) {
        // The shallow copy keeps later changes to the caller's list away from the adapter until
        // the next updateAlbums call.
        val updated = list.clone() as ArrayList<Album>
        // ArrayList.hashCode combines the element hashes in order. An unequal hash triggers a full
        // notifyDataSetChanged. An equal hash, including a collision between different lists,
        // keeps the old list on screen.
        val updatedHash = updated.hashCode()

        //Update list if and only if hash code change of the list
        if (updatedHash != albumsHash) {
            albumsHash = updatedHash
            albums = updated
            notifyDataSetChanged()
        }
    }

    //Update album count on the top
    fun updateSelectionCount() {
        val totalAlbums = albums.size
        // Clamped so the text never shows more selected than total. For example, 5 keys left after
        // the list shrank to 3 albums shows "3 / 3".
        val selectedCount = minOf(selectedIds.size, totalAlbums)
        val text = "$selectedCount / $totalAlbums"

        // Invalidating only on a text change avoids needless onPrepareActionMode runs. That method
        // is what hides Rename once more than one album is selected.
        if (countView?.text != text) {
            countView?.text = text
            actionMode?.invalidate()
        }
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.setIsRecyclable(true)

        // A stale position past the end of the list leaves the holder unchanged.
        val album = albums.getOrNull(position) ?: return

        //Check type of view and bind accordingly
        when (viewType) {
            // Must agree with onCreateViewHolder, which builds a ListViewHolder only when viewType
            // is 1. Otherwise the holder cast fails.
            1 -> {
                val bind = (holder as ListViewHolder).binder
                bind.name.apply {
                    // This is the TextView's own selected state, which lets marquee ellipsizing
                    // scroll long names. It has no link to album selection.
                    isSelected = true
                    text = album.name
                }

                //Set count text and show size if enabled
                setCountText(bind.count, "${album.itemCount} items", album.size)

                //Check if the album is selected and change visibility
                val isSelected = selectedIds.contains(album.path.hashCode())
                // The check mark depends only on selectedIds, so notifyItemChanged after a set
                // change is enough to update it.
                bind.check.visibility =
                    if (isSelected) View.VISIBLE else View.GONE

                //Set round corner of the thumbnails
                val radius = activity.resources.getDimension(R.dimen.corner_radius_small)
                bind.card.setRadius(radius)

                //Get whether to center crop the thumbnails or not
                val isCrop = activity.applicationContext.getSharedPreferences(
                    "Gallery_Preference",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("Center_Crop_Thumb", true)

                loadThumbnail(bind.thumbnail, album.coverPath, isCrop)

                //Invoke when clicked on any album
                val itemClicked = ItemClickListener(this, position, album, 1)
                // The listener captures position at bind time. Mode 1 marks list rows, though
                // ItemClickListener treats modes 0 and 1 alike.
                bind.itemRoot.setOnClickListener(itemClicked)

                //Show action mode if long clicked on any album
                if (!readOnly) {
                    val onLongClicked = ItemLongClickListener(this, position, 1)
                    bind.itemRoot.setOnLongClickListener(onLongClicked)
                }
            }

            else -> {
                val bind = (holder as GridViewHolder).binder
                bind.name.apply {
                    isSelected = true
                    text = album.name
                }

                //Set item count text and show size if enabled
                setCountText(bind.count, "${album.itemCount} items", album.size)

                // Lets the count text scroll like the name when it is too long for the cell.
                bind.count.isSelected = true

                val isSelected = selectedIds.contains(album.path.hashCode())
                bind.check.visibility =
                    if (isSelected) View.VISIBLE else View.GONE

                val radius = activity.resources.getDimension(R.dimen.corner_radius_small)
                bind.card.setRadius(radius)

                val isCrop = activity.applicationContext.getSharedPreferences(
                    "Gallery_Preference",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("Center_Crop_Thumb", true)

                loadThumbnail(bind.thumbnail, album.coverPath, isCrop)

                // Mode 0 marks grid rows.
                val itemClick = ItemClickListener(this, position, album, 0)
                bind.itemRoot.setOnClickListener(itemClick)

                if (!readOnly) {
                    val onLongClick = ItemLongClickListener(this, position, 0)
                    bind.itemRoot.setOnLongClickListener(onLongClick)
                }
            }
        }
    }

    /**
     * The type argument is ignored and the layout follows viewType, so every holder of one adapter
     * is the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        //Type is list view
        if (viewType == 1) {
            val view = activity.layoutInflater.inflate(R.layout.album_list_view, parent, false)
            //Id of the first required child view that is missing
            val missingId = run {
                val card = ViewBindings.findChildViewById<squareCardView>(view, R.id.albumCard)
                    ?: return@run R.id.albumCard
                val check = ViewBindings.findChildViewById<ImageView>(view, R.id.albumCheck)
                    ?: return@run R.id.albumCheck
                val count = ViewBindings.findChildViewById<TextView>(view, R.id.albumCount)
                    ?: return@run R.id.albumCount
                val thumbnail = ViewBindings.findChildViewById<squareImageView>(view, R.id.albumThumbnail)
                    ?: return@run R.id.albumThumbnail
                // The root must be a LinearLayout, or this cast throws before the name lookup
                // runs.
                val root = view as LinearLayout
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                    ?: return@run R.id.name
                // The root fills two argument slots. The last argument is 0 here and 1 in the grid
                // branch.
                val bind = AlbumItemBinding(root, card, check, count, thumbnail, root, name, 0)
                return ListViewHolder(root).apply { binder = bind }
            }
            // getResourceName turns the missing id into its resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            //Type is grid view
            val view = activity.layoutInflater.inflate(R.layout.album_grid_view, parent, false)
            //Id of the first required child view that is missing
            val missingId = run {
                val card = ViewBindings.findChildViewById<squareCardView>(view, R.id.albumCard)
                    ?: return@run R.id.albumCard
                val check = ViewBindings.findChildViewById<ImageView>(view, R.id.albumCheck)
                    ?: return@run R.id.albumCheck
                val count = ViewBindings.findChildViewById<TextView>(view, R.id.albumCount)
                    ?: return@run R.id.albumCount
                val thumbnail = ViewBindings.findChildViewById<squareImageView>(view, R.id.albumThumbnail)
                    ?: return@run R.id.albumThumbnail
                val root = view as LinearLayout
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                    ?: return@run R.id.name
                val bind = AlbumItemBinding(root, card, check, count, thumbnail, root, name, 1)
                return GridViewHolder(root).apply { binder = bind }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (!activity.isDestroyed || !activity.isFinishing) {
            if (viewType == 1) {
                holder as ListViewHolder
                // Clearing cancels any pending load, so a late thumbnail cannot land in a recycled
                // view that now shows another album.
                Glide.with(activity.applicationContext).clear(holder.binder.thumbnail)
            } else {
                holder as GridViewHolder
                Glide.with(activity.applicationContext).clear(holder.binder.thumbnail)
            }
        }
    }
}
