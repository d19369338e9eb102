// Stand-in for media3's CompositingVideoSinkProvider with the R8 synthetic forward c that
// TaskRunnable calls (the real class has no such member); it does nothing.
package internals.media3

class CompositingVideoSinkProvider {
    companion object {
        @JvmStatic
        fun c(provider: CompositingVideoSinkProvider) {}
    }
}
