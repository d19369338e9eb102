/*
 * Defines the media grid's view holders. Image and video cells get their binding assigned after
 * creation, while a header row is built from its binding and uses that binding's root as its view.
 */
package app.gallery.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.photos.schema.VideoItemBinding
import headerviews.HeaderItemBinding
import thumbviews.ThumbnailItemBinding

/** An image cell of the media grid. */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Unset until assigned; reading it first throws.
     */
    lateinit var b: ThumbnailItemBinding
}

/** A video cell of the media grid. */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Unset until assigned; reading it first throws.
     */
    lateinit var b: VideoItemBinding
}

/** A header row of the media grid. */
class HeaderViewHolder(val b: HeaderItemBinding) : RecyclerView.ViewHolder(b.root)
