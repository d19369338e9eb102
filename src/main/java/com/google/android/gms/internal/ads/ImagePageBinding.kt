/*
 * Inflates the image page layout and looks up each of its views by id into one holder. The preview
 * and slideshow pages can then reach the views through fields instead of repeated lookups. The
 * root is inflated without attaching it to the container, which leaves attaching to whatever
 * displays the page.
 */
package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.preview.RotatingScaleImageView
import com.RensaZo.R
import com.RensaZo.customView.InstantItemSwipe
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.alexvasilkov.gestures.views.GestureImageView
import pl.droidsonroids.gif.GifTextureView

/**
 * View binding of an image page (layout page_image), for the preview and the slideshow: the
 * root, the GIF frame holding the GIF view, the image, the edge strips to the next and previous
 * page, and the deep-zoom view.
 */
class ImagePageBinding(
    val root: RelativeLayout,
    val gifFrame: GestureFrameLayout,
    val gifView: GifTextureView,
    val photoView: GestureImageView,
    val swipeNext: InstantItemSwipe,
    val swipePrevious: InstantItemSwipe,
    val scaleView: RotatingScaleImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): ImagePageBinding {
            // The cast throws if page_image's root view is not a RelativeLayout.
            val root = inflater.inflate(R.layout.page_image, container, false) as RelativeLayout
            // findViewById returns null for an id the layout lacks. Because these properties are
            // non-null, that failure surfaces here as an exception rather than later, on first
            // use.
            return ImagePageBinding(
                root, root.findViewById(R.id.gif_frame), root.findViewById(R.id.gif_view),
                root.findViewById(R.id.photo_view), root.findViewById(R.id.swipe_next),
                root.findViewById(R.id.swipe_previous), root.findViewById(R.id.scale_view),
            )
        }
    }
}
