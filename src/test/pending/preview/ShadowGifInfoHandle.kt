package preview

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The GIF decoder's native calls that the GIF view makes on the UI side, for a host without the
 * library's native code: nothing is bound or saved. Decoding frames is not tested here.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
class ShadowGifInfoHandle {
    companion object {
        @JvmStatic @Implementation
        fun postUnbindSurface(ptr: Long) {}

        @JvmStatic @Implementation
        fun getSavedState(ptr: Long) = LongArray(0)
    }
}
