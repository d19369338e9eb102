// Stand-in for core's ResourcesCompat.FontCallback with the R8 synthetic forward a that
// DispatchRunnable calls (the real class has no such member); it does nothing.
package internals.core

class ResourcesCompat {
    class FontCallback {
        companion object {
            @JvmStatic
            fun a(callback: FontCallback, typeface: android.graphics.Typeface) {}
        }
    }
}
