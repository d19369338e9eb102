package app.preview

import com.alexvasilkov.gestures.views.GestureImageView

import w0.b0_2

class ImageReadyListener(val host: ImagePreviewFragment, val autoScroll: Boolean) : m1.f {
    override fun i(p0: b0_2?, target: n1.f) {}
    override fun c(p0: Any?, model: Any, p2: n1.f?, dataSource: Int) {
        if (host.placeholderRes != 0) (host.getBinding().e as GestureImageView).controller.C.t = true
        if (host.isUserVisible && autoScroll) {
            val handler = host.mainHandler
            // Removes every pending callback on this handler, so only one setup runs, 100 ms after
            // the image is ready.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(ImageLoadTask(0, host), 100L)
        }
    }
}
