// Stand-in for media3's SphericalGLSurfaceView with the R8 synthetic forward b that
// DispatchRunnable calls (the real class has no such member); it does nothing.
package internals.media3

class SphericalGLSurfaceView {
    companion object {
        @JvmStatic
        fun b(view: SphericalGLSurfaceView, texture: android.graphics.SurfaceTexture) {}
    }
}
