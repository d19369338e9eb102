/*
 * Sets the double-tap zoom of a preview page once Glide delivers its bitmap, so that a double tap
 * scales the image toward filling the display. It compares the image's height-to-width ratio with
 * the display's, then picks a scale based on orientation and on which ratio is larger. Both
 * callbacks return false, so Glide still handles the result itself.
 */
package app.slideshow

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.abs

internal class ScaleOnLoadListener(val fragment: MediaPreviewFragment) : RequestListener<Bitmap> {

    override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val imageHeight = resource!!.height
        val imageWidth = resource.width

        // A page detached before its load finished has no activity; it gets the 2x zoom below.
        val orientation = fragment.activity?.resources?.configuration?.orientation
        val isPortrait = orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

        val aspectRatio = imageHeight.toFloat() / imageWidth.toFloat()
        val screenAspectRatio = fragment.displayHeight.toFloat() / fragment.displayWidth.toFloat()

        val diff = abs(aspectRatio - screenAspectRatio)

        // Double-tap zoom that fills the screen; 2x when the ratios already match
        val zoom = if (fragment.context == null || diff < 0.01) {
            2f
        } else if (isPortrait && aspectRatio <= screenAspectRatio) {
            // Example: a portrait 1080x1920 display (ratio 1.78) and a 1000x1000 image (ratio 1.0)
            // give 1920 / 1000 = 1.92.
            fragment.displayHeight.toFloat() / imageHeight
        } else if (isPortrait && aspectRatio > screenAspectRatio) {
            fragment.displayWidth.toFloat() / imageWidth
        } else if (!isPortrait && aspectRatio >= screenAspectRatio) {
            fragment.displayWidth.toFloat() / imageWidth
        } else if (!isPortrait && aspectRatio < screenAspectRatio) {
            fragment.displayHeight.toFloat() / imageHeight
        } else {
            2f
        }

        // An exact 1x would make a double tap do nothing, so the fragment's doubleTapZoom is used
        // in that case.
        fragment.binding.photoView.controller.settings.setDoubleTapZoom(if (zoom == 1f) fragment.doubleTapZoom else zoom)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) = false
}
