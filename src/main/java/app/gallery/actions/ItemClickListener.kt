/*
 * Handles taps on album rows and on filter thumbnails with one listener class, where mode chooses
 * the behaviour. Modes 0 and 1 come from AlbumAdapter grid and list rows, and mode 2 from
 * ThumbnailAdapter. For albums, a tap toggles selection while the adapter is in selection mode.
 * Otherwise it hands the album to the adapter's AlbumSelectListener and increments
 * AdInitializer.shownCount. For thumbnails, it resets the filter activity's sliders and state,
 * applies the chosen filter to a fresh copy of the original image, and marks the tapped position
 * as selected.
 */
package app.gallery.actions

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dorvoto.AdInitializer
import app.photos.schema.Album
import com.RensaZo.editImg.filter.image_filter_activity
import com.zomato.photofilters.imageprocessors.Filter
import filter.ui.FilterThumbnailItem
import filter.ui.ThumbnailAdapter
import filter.ui.ThumbnailFragment

/**
 * Private so the public constructors fix which adapter type goes with which item type. onClick
 * casts on that pairing, so an AlbumAdapter with mode 2 would fail at the ThumbnailAdapter cast.
 */
class ItemClickListener private constructor(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val item: Any,
    val mode: Int
) : View.OnClickListener {

    constructor(adapter: AlbumAdapter, position: Int, album: Album, mode: Int) :
            this(adapter as RecyclerView.Adapter<*>, position, album as Any, mode)

    //Thumbnail items always use mode 2
    constructor(adapter: ThumbnailAdapter, thumbnailItem: FilterThumbnailItem, position: Int) :
            this(adapter, position, thumbnailItem, 2)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                //Click listener on grid view
                adapter as AlbumAdapter
                val albums = item as Album

                // The toggle follows current membership: a selected key is removed and any other
                // key is added. For a position past the list the key is null, contains is false,
                // and setItemSelected then does nothing.
                if (adapter.selectionMode) {
                    val key = adapter.getAlbumKey(position)
                    adapter.setItemSelected(position, !adapter.selectedIds.contains(key))
                } else {
                    adapter.clickListener.onAlbumSelected(albums)
                    AdInitializer.shownCount++
                }
            }

            1 -> {
                //Click listener on list view
                adapter as AlbumAdapter
                val albums = item as Album

                if (adapter.selectionMode) {
                    val key = adapter.getAlbumKey(position)
                    adapter.setItemSelected(position, !adapter.selectedIds.contains(key))
                } else {
                    adapter.clickListener.onAlbumSelected(albums)
                    AdInitializer.shownCount++
                }
            }

            else -> {
                //Click listener for thumbnail adapter
                adapter as ThumbnailAdapter
                val thumbnailItem = item as FilterThumbnailItem
                val filter: Filter? = thumbnailItem.filter

                // Assumes the adapter's listener is a ThumbnailFragment. If the host is null, only
                // the highlight below changes.
                val fragmentHost = (adapter.listener as ThumbnailFragment).host
                if (fragmentHost != null) {
                    val mainActivity = fragmentHost as image_filter_activity
                    val adjustFragment = mainActivity.adjustFragment
                    if (adjustFragment != null) {
                        // The sliders are set back to 100, 0 and 10 together with filterStrength
                        // 1f, so the adjust screen starts from the fresh state rather than the
                        // previous filter's values.
                        adjustFragment.binding.seekBar1.progress = 100
                        adjustFragment.binding.seekBar2.progress = 0
                        adjustFragment.binding.seekBar3.progress = 10
                    }
                    mainActivity.apply {
                        filterIndex = 0
                        filterStrength = 1f
                        // Each tap starts from a mutable copy of originalImage, so filters never
                        // stack on one another.
                        filteredImage =
                            originalImage.copy(Bitmap.Config.ARGB_8888, true)
                        filter?.let {
                            binding!!.imageView.setImageBitmap(
                                it.processFilter(filteredImage)
                            )
                        }
                        // "None" (no filter) shows the original again.
                        if (filter == null) binding!!.imageView.setImageBitmap(filteredImage)
                        // A second copy keeps previewImage apart from filteredImage, and
                        // finalImage then refers to that same preview object.
                        previewImage =
                            filteredImage.copy(Bitmap.Config.ARGB_8888, true)
                        // OK returns finalImage, so the picked filter is kept there too.
                        finalImage = previewImage
                    }
                }
                // The highlight follows selectedPosition, and the full refresh clears the old
                // highlight and draws the new one.
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
