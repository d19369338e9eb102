package app.gallery.actions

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
import com.bumptech.glide.integration.webp.WebpBitmapFactory
import actions.AdErrorListener
import f1.b
import m1.g_2
import p1.d
import t0.h_2
import w0.n_2

class AlbumAdapter2(
    private val activity: album_activity,
    private var albums: ArrayList<AlbumInfo>,
    private val mediaClickCallBack: AdErrorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
private val inflater: LayoutInflater = activity.layoutInflater
    override fun getItemCount() = albums.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlbumHolder -> {
                val album = albums[position]
                holder.b.titleText.text = album.name
                // An album with no items gets its title only, with no cover load and no click
                // listener.
                if (album.items.isEmpty().not()) {
                    val imgThumb = holder.b.imgThumb
                    // The album's first item is used as its cover.
                    val path = album.items[0].path
                    val model = d(path)
                    val options = g_2().A(model).B(false).v(com.bumptech.glide.f.LOW).g(n_2.e).l().c().d().i()
                        .f(Bitmap::class.java)
                    // Static flag shared with the grid adapter; it affects every decode in the
                    // process.
                    WebpBitmapFactory.sUseSystemDecoder = false
                    com.bumptech.glide.b.d(activity.applicationContext).p(path).J_2(options).V(b.b())
                        .z(h_2.f_3, false).N(imgThumb)
                    holder.b.container.setOnClickListener(
                        com.applovin.impl.adview.activity.b.m_2(this, album, album.items, 3)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558665, parent, false)
        // Holds the ID of the first view that was not found, so the exception names it. It
        // switches to the title ID once the thumbnail is found.
        var missingId = 2131362259
        val imgThumb = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362259)
        if (imgThumb != null) {
            val layout = view as LinearLayout
            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362840)
            if (titleText != null) {
                // The root layout is passed both as the root and as the container that receives
                // clicks.
                val binding = AdjustBinding(layout, imgThumb, layout, titleText)
                return AlbumHolder(layout).also { it.b = binding }
            }
            missingId = 2131362840
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (activity.isDestroyed.not() || activity.isFinishing.not()) {
            // The cast holds because onCreateViewHolder only ever returns AlbumHolder.
            com.bumptech.glide.b.d(activity.applicationContext).l((holder as AlbumHolder).b.imgThumb)
        }
    }
}
