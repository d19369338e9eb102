/*
 * Both hooks are empty, so a subclass changes only what it overrides and Glide's defaults hold
 * otherwise.
 */
package imaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule

/**
 * Base of the app's Glide modules. Glide finds them by the manifest's meta-data (value
 * "GlideModule") and calls them when it starts.
 */
abstract class ImageLoaderModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    /**
     * Adds no decoders or loaders of its own.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {}
}
