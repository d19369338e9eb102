/*
 * Glide calls one of the two methods for each load of a PictureDrawable into a target. A ready
 * drawable puts the target's view on a software layer, and a failed load sets its layer type back
 * to none. Targets that are not ImageViewTargets are left alone.
 */
package svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * An SVG thumbnail is a Picture, which a hardware layer can't draw: the image view draws it in
 * software.
 */
class SvgLayerListener : RequestListener<PictureDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>?, isFirstResource: Boolean): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(View.LAYER_TYPE_NONE, null)
        // Returning false lets Glide go on with its usual failure handling, such as showing an
        // error drawable.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable?,
        model: Any?,
        target: Target<PictureDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Returning false lets the target set the drawable on its view as usual.
        return false
    }
}
