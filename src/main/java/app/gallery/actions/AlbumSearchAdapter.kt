/*
 * Binds each album of a search result list to an inflated row, loading the cover through Glide
 * centre-cropped and showing the name. Each row gets a click listener carrying this adapter and
 * its album. updateAlbums swaps the whole list and redraws every row.
 */
package app.gallery.actions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.photos.schema.Album
import app.ui.folders.FolderActionClickListener
import com.RensaZo.Activities.search_activity
import com.RensaZo.R
import com.RensaZo.customView.squareImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import handlers.UriClickHandler

/**
 * The albums among the search results, in a row: each cover and name. A tap goes to
 * listener.onAlbumClick (through FolderActionClickListener kind 1).
 */
class AlbumSearchAdapter(
    private val activity: search_activity,
    var albums: ArrayList<Album>,
    val listener: UriClickHandler,
) : RecyclerView.Adapter<AlbumSearchAdapter.AlbumViewHolder>() {

    /**
     * Looks up its two views once, at creation, so binding only has to set them.
     */
    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: squareImageView = view.findViewById(R.id.thumbnail)
        val name: TextView = view.findViewById(R.id.name)
    }

    override fun getItemCount() = albums.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlbumViewHolder(activity.layoutInflater.inflate(R.layout.item_search_album, parent, false))

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = albums[position]
        holder.name.text = album.name
        // Glide is tied to the application context here, so the load follows the application's
        // lifecycle rather than the activity's.
        Glide.with(activity.applicationContext).load(album.coverPath).apply(RequestOptions().centerCrop()).into(holder.thumbnail)
        // A fresh listener is set on each bind, so a recycled row never keeps the previous album.
        holder.itemView.setOnClickListener(FolderActionClickListener(1, this, album))
    }

    fun updateAlbums(list: ArrayList<Album>) {
        albums = list
        // The list is replaced wholesale, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
