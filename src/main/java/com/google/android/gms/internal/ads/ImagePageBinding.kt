package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.preview.RotatingScaleImageView
import com.RensaZo.R
import com.RensaZo.customView.InstantItemSwipe
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.alexvasilkov.gestures.views.GestureImageView

/**
 * View binding of an image page (layout page_image), for the preview and the slideshow: b_3 the
 * root, c the GIF frame holding d (the GIF view), e the image, f_3 and g the edge strips to the
 * next and previous page, h the deep-zoom view. d is a GifTextureView, declared by its base class:
 * kapt's Java compiler cannot read the library's class beside the gif R$styleable of the sources.
 */
class ImagePageBinding(
    val b_3: RelativeLayout,
    val c: GestureFrameLayout,
    val d: TextureView,
    val e: GestureImageView,
    val f_3: InstantItemSwipe,
    val g: InstantItemSwipe,
    val h: RotatingScaleImageView,
) {
    companion object {
        @JvmStatic
        fun t(inflater: LayoutInflater, container: ViewGroup?): ImagePageBinding {
            val root = inflater.inflate(R.layout.page_image, container, false) as RelativeLayout
            return ImagePageBinding(
                root, root.findViewById(R.id.gif_frame), root.findViewById(R.id.gif_view),
                root.findViewById(R.id.photo_view), root.findViewById(R.id.swipe_next),
                root.findViewById(R.id.swipe_previous), root.findViewById(R.id.scale_view),
            )
        }
    }
}
