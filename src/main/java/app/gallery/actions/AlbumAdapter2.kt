/*
 * Shows a list of albums in a RecyclerView, each row with the album's name and, for albums that
 * have items, a thumbnail of the first item loaded through Glide. onCreateViewHolder inflates the
 * item_story layout and wraps it in an AlbumHolder with an AdjustBinding. onBindViewHolder fills
 * that holder from the albums list at the given position, and onViewRecycled cancels the row's
 * image load. Every holder this adapter creates is an AlbumHolder, and the cast on recycle relies
 * on that.
 */
package app.gallery.actions

import com.RensaZo.R
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import albumviews.AdjustBinding
import app.photos.schema.AlbumInfo
import com.RensaZo.Activities.album_activity
import actions.AdErrorListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDownsampler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class AlbumAdapter2(
    private val activity: album_activity,
    private var albums: ArrayList<AlbumInfo>,
    val mediaClickCallBack: AdErrorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
/**
 * Taken from the activity once at construction and reused for every row.
 */
private val inflater: LayoutInflater = activity.layoutInflater
    override fun getItemCount() = albums.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlbumHolder -> {
                val album = albums[position]
                holder.b.titleText.text = album.name
                // Albums with no items get no thumbnail request and no click listener, and
                // clearing the listener stops a recycled row from opening the album it showed
                // before.
                if (album.items.isEmpty().not()) {
                    val imgThumb = holder.b.imgThumb
                    val path = album.items[0].path
                    // The first item's path is both the image loaded and the cache signature.
                    val model = ObjectKey(path)
                    val options = RequestOptions().signature(model).skipMemoryCache(false).priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().decode(Bitmap::class.java)
                    // WebP covers are decoded by the WebP library's decoder, not the system's.
                    Glide.with(activity.applicationContext).load(path).apply(options).transition(DrawableTransitionOptions.withCrossFade())
                        .set(WebpDownsampler.DISABLE_DECODER, false).into(imgThumb)
                    // The click passes this adapter, the album and its items to
                    // ThreeArgClickListener along with the constant 3.
                    holder.b.container.setOnClickListener(
                        com.applovin.impl.adview.activity.b.ThreeArgClickListener(this, album, album.items, 3)
                    )
                } else holder.b.container.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_story, parent, false)
        // Records which required view was not found so the exception names it: storyThumb if the
        // image lookup fails, or storyName if only the title lookup fails.
        var missingId = R.id.storyThumb
        val imgThumb = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.storyThumb)
        if (imgThumb != null) {
            val layout = view as LinearLayout
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.storyName)
            if (titleText != null) {
                val binding = AdjustBinding(layout, imgThumb, layout, titleText)
                return AlbumHolder(layout).also { it.b = binding }
            }
            missingId = R.id.storyName
        }
        // Reached only when one of the two lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Skipped once the activity is finishing or destroyed; otherwise the thumbnail load is
        // cleared so the recycled view does not receive a stale image.
        if (activity.isDestroyed.not() && activity.isFinishing.not()) {
            Glide.with(activity.applicationContext).clear((holder as AlbumHolder).b.imgThumb)
        }
    }
}
