/*
 * Callbacks from a media grid: a tap gives one item, a finished selection the picked list.
 */
package selection

import app.photos.schema.MediaItem2

/**
 * What a media grid (MediaGridAdapter) tells the screen that shows it: a tap on an item, and the
 * items picked with the action mode's done item. The media grid and search screens implement it.
 */
interface SelectionListener {
    fun onMediaClick(item: MediaItem2)

    fun onItemsSelected(items: ArrayList<MediaItem2>)
}
