/*
 * Gives the deep-zoom view decoders that ignore the uri passed in and fetch the fragment's current
 * media through Glide, keyed by its signature. Each decoder undoes the given rotation before
 * returning the bitmap.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

/**
 * Decoders of the deep-zoom view's whole-image bitmap, through Glide's cache. Glide turns the
 * bitmap upright by its EXIF angle while the view turns it again by its own orientation, which
 * holds that angle, so the decoder turns it back by degrees (the EXIF angle).
 */
class RotationDecoderFactory(val degrees: Int, val fragment: ImagePreviewFragment) : DecoderFactory<ImageDecoder> {
    override fun make(): ImageDecoder = object : ImageDecoder {
        override fun decode(context: Context, uri: Uri): Bitmap {
            // submit().get() blocks until Glide delivers, which needs a background thread. The
            // path is read from the fragment at decode time.
            val bitmap = Glide.with(context).asBitmap().load(fragment.getMedia().path)
                .signature(fragment.getMedia().signature()).submit().get()
            // Turned by the negative angle, e.g. 90 becomes -90; zero returns the bitmap
            // unchanged.
            return if (degrees == 0) bitmap else TransformationUtils.rotateImage(bitmap, -degrees)
        }
    }
}
