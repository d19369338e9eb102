// Stand-in for subsampling-scale-image-view's SkiaPooledImageRegionDecoder with the R8 synthetic
// forward a that TaskRunnable calls (the real class has no such member); it does nothing.
package internals.subscaleview

class SkiaPooledImageRegionDecoder {
    companion object {
        @JvmStatic
        fun a(decoder: SkiaPooledImageRegionDecoder) {}
    }
}
