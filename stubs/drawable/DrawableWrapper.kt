// Stand-in for APNG4Android's frame-animation drawable (renamed package): the size the pages test
// and the decoder's loop limit they set.
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

abstract class DrawableWrapper : Drawable() {
    val decoder = Decoder()

    class Decoder {
        var loopLimit = 0
    }

    /**
     * Always zero here, where the library drawable reports the width of its decoded frames.
     */
    override fun getIntrinsicWidth() = 0

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
