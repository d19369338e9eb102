/*
 * Holds a story-row item view together with a binding set after construction.
 */
package app.gallery.actions

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** A story of the story row (AlbumAdapter2). */
class AlbumHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
    /**
     * Must be assigned before it is read, or access throws.
     */
    lateinit var b: albumviews.AdjustBinding
}
