// Stand-in for media3's PreloadMediaSource with the R8 synthetic forward b that TaskRunnable calls
// (the real class has no such member); it does nothing.
package internals.media3

class PreloadMediaSource {
    companion object {
        @JvmStatic
        fun b(source: PreloadMediaSource) {}
    }
}
