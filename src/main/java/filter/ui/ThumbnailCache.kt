/*
 * Callers fill items; processThumbs empties it into processedItems, which it never clears and
 * returns itself, not a copy.
 */
package filter.ui

import android.content.Context
import android.graphics.Bitmap

/** The strip's thumbnails: items waits to be filtered, processedItems holds the results. */
object ThumbnailCache {
    var items: MutableList<FilterThumbnailItem> = ArrayList()
    var processedItems: MutableList<FilterThumbnailItem> = ArrayList()

    /** Applies each item's filter to its own copy of its bitmap, moves the items to processedItems and returns them. */
    fun processThumbs(context: Context?): List<FilterThumbnailItem> {
        for (item in items) {
            // An item without a bitmap is skipped and, once items is replaced, dropped.
            val bitmap = item.bitmap ?: continue
            // The filter works on a mutable copy, so the source bitmap stays unfiltered; with no
            // filter the source is kept.
            item.bitmap = item.filter?.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true)) ?: bitmap
            processedItems.add(item)
        }
        items = ArrayList()
        return processedItems
    }
}
