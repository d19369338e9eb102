/*
 * Registers SVG support with the Glide registry. An appended decoder turns an InputStream into an
 * SVG under the "legacy_append" bucket, and a registered transcoder converts an SVG into a
 * PictureDrawable.
 */
package com.RensaZo.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import decode.SvgDecoder
import transcode.PictureTranscoder
import java.io.InputStream
import imaging.ImageLoaderModule
import com.caverock.androidsvg.SVG

class SvgModule : ImageLoaderModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        registry
            .register(
                SVG::class.java,
                PictureDrawable::class.java,
                PictureTranscoder(15))
        registry
            .append("legacy_append", InputStream::class.java, SVG::class.java, SvgDecoder(0))
    }
}
