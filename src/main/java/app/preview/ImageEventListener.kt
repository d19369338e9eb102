/*
 * Reacts to events from the tiled image view. When the image is ready or rotated, it sets the
 * double-tap zoom to the scale that fits the image, swapping width and height for quarter turns.
 * It also writes load state, rotation and resume flags back to the owning ImagePreviewFragment.
 * The rotation passed in is the EXIF turn in degrees, and user turns are added on top of it.
 */
package app.preview

import android.graphics.drawable.ColorDrawable

import androidx.exifinterface.media.ExifInterface

import com.RensaZo.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import app.views.ViewUtils

class ImageEventListener(val view: SubsamplingScaleImageView, val host: ImagePreviewFragment, val rotation: Int) : RotatingScaleImageView.RotationListener {
    override fun onReady() {
        view.background = ColorDrawable(view.resources.getColor(R.color.md_theme_background, null))
        // Only ROTATE_90 and ROTATE_270 swap the sides, so a 4000x3000 source is fitted as 3000
        // wide and 4000 tall.
        val w = if (host.exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || host.exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) view.sHeight else view.sWidth
        val h = if (host.exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || host.exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) view.sWidth else view.sHeight
        view.setDoubleTapZoomScale(ImagePreviewFragment.computeFitScale(host, w, h))
    }

    override fun onImageRotation(degrees: Int) {
        // For example, rotation 90 plus degrees 90 gives 180, so the sides are not swapped.
        val totalRotation = (rotation + degrees) % 360
        val w = if (totalRotation == 90 || totalRotation == 270) view.sHeight else view.sWidth
        val h = if (totalRotation == 90 || totalRotation == 270) view.sWidth else view.sHeight
        view.setDoubleTapZoomScale(ImagePreviewFragment.computeFitScale(host, w, h))
        host.userRotation = (host.userRotation + degrees) % 360
        host.loadImage(false)
        host.activity?.invalidateOptionsMenu()
    }

    override fun onImageLoadError(e: Exception) {
        host.binding.photoView.controller.settings.setZoomEnabled(true)
        view.background = ColorDrawable(0)
        // Clearing the flag lets the guard in ImageLoadTask kind 0 set the tiled view up again.
        host.isSubsamplingLoaded = false
        ViewUtils.hide(view)
    }

    override fun onUpEvent() { host.pendingResume = false }
}
