/*
 * A plain holder filled field by field; both fields start null.
 */
package filter.ui

import android.graphics.Bitmap
import com.zomato.photofilters.imageprocessors.Filter

/** One thumbnail of the filter strip: the small picture and the filter it shows (null: none). */
class FilterThumbnailItem {
    var bitmap: Bitmap? = null
    var filter: Filter? = null
}
