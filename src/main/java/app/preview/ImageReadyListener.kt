/*
 * Glide listener for the bitmap shown in photoView; once the bitmap is ready, it may schedule the
 * tiled view setup. Both callbacks return false, so Glide still delivers the result or the failure
 * to the target.
 */
package app.preview

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageReadyListener(val host: ImagePreviewFragment, val setUpSubsampling: Boolean) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) = false
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (host.userRotation != 0) host.binding.photoView.controller.settings.setZoomEnabled(true)
        if (host.isUserVisible && setUpSubsampling) {
            val handler = host.mainHandler
            // Drops every pending callback on the handler before queueing ImageLoadTask kind 0
            // after 100 ms, so only the latest setup runs.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(ImageLoadTask(0, host), 100L)
        }
        return false
    }
}
