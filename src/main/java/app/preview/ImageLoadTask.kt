/*
 * Runs one of three loading steps on the preview fragment, chosen by kind. Kind 0 sets up the
 * tiled, rotatable scale view for media type 1. Kind 1 picks a loader for the current media type
 * and fills photoView, and any other kind resets the gifFrame controller and reloads it through
 * loadGif. ViewerTask and ImageReadyListener post these tasks, so each one runs later on a handler
 * or the UI thread.
 */
package app.preview

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide

import animation.AnimatedDrawableLoader
import drawable.DrawableWrapper
import source.MediaSource
import svg.SvgRequestListener
import app.views.ViewUtils

class ImageLoadTask(val kind: Int, val host: ImagePreviewFragment) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Returns early when the page is hidden, the media is not type 1, or setup has
                // already happened, so repeated posts do nothing.
                if (!host.isUserVisible || host.getMedia().mediaType != 1 || host.isSubsamplingLoaded) return
                val orientationDegrees = when (host.exifOrientation) {
                    ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
                // Set before setup so that a second queued task stops at the guard above.
                host.isSubsamplingLoaded = true
                val avgDpi = (host.resources.displayMetrics.xdpi + host.resources.displayMetrics.ydpi) / 2
                // Tile density comes in tiers from the average screen dpi: xdpi 420 and ydpi 410
                // average 415, giving 280.
                val minDpi = when {
                    avgDpi > 400 -> 280
                    avgDpi > 300 -> 220
                    else -> 160
                }
                // Adds the user turn to the EXIF turn and maps the sum into 0..359: 90 plus -180
                // is -90, whose remainder is -90, so the result is 270.
                val finalOrientation = (orientationDegrees + host.userRotation).let { if (it % 360 < 0) it % 360 + 360 else it % 360 }
                // The decoder gets only the EXIF turn, while the view's orientation below carries
                // the combined turn; the event listener also gets the EXIF turn alone.
                val factory = RotationDecoderFactory(orientationDegrees, host)
                val imageView = host.binding.scaleView
                imageView.setMaxTileSize(4096)
                imageView.setMinimumTileDpi(minDpi)
                imageView.background = ColorDrawable(0)
                imageView.setBitmapDecoderFactory(factory)
                imageView.maxScale = 10.0f
                ViewUtils.show(imageView)
                imageView.setRotationEnabled(true)
                imageView.setOneToOneZoomEnabled(false)
                imageView.orientation = finalOrientation
                imageView.setImage(host.getMedia().path)
                imageView.setOnImageEventListener(ImageEventListener(imageView, host, orientationDegrees))
            }
            1 -> {
                when (host.getMedia().mediaType) {
                    4 -> ImagePreviewFragment.loadGif(host)
                    16 -> {
                        val loader: DrawableWrapper = AnimatedDrawableLoader(MediaSource(host.getMedia().path))
                        // A zero intrinsic width is treated as a failed decode and falls back to
                        // loadImage(true).
                        if (loader.intrinsicWidth == 0) {
                            host.loadImage(true)
                        } else {
                            loader.decoder.loopLimit = 0
                            host.binding.photoView.setImageDrawable(loader)
                        }
                    }
                    8 -> {
                        // requireContext throws when the fragment is detached, so the load is
                        // skipped in that case.
                        if (host.context != null) {
                            Glide.with(host.requireContext())
                                .`as`(PictureDrawable::class.java)
                                .listener(SvgRequestListener())
                                .load(host.getMedia().path)
                                .into(host.binding.photoView)
                        }
                    }
                    else -> host.loadImage(true)
                }
            }
            else -> {
                host.binding.gifFrame.controller.resetState()
                ImagePreviewFragment.loadGif(host)
            }
        }
    }
}
