/*
 * Shows one media item as a swipeable page, choosing how to load it from the item's media type.
 * onCreateView reads the serialized "media" argument, records the screen size, then either decodes
 * an input source in the background for the gif frame, asks Glide for a PictureDrawable through an
 * SVG listener, sets an animated drawable straight on the photo view, or falls back to loadMedia's
 * bitmap request. The viewReady flag, set only after those steps, lets onConfigurationChanged
 * recompute the stored display size. onDestroyView clears the photo view's Glide request while the
 * activity is still alive.
 */
package app.slideshow

import android.content.res.Configuration
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.photos.schema.MediaItem2
import app.preview.SwipeCloseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.ads.ImagePageBinding
import animation.AnimatedDrawableLoader
import source.MediaSource
import drawable.DrawableWrapper
import utils.TimeUtils
import svg.SvgRequestListener
import pl.droidsonroids.gif.InputSource

class MediaPreviewFragment : SwipeCloseFragment() {

    /**
     * Assigned first in onCreateView; loadMedia and onDestroyView read it, so neither may run
     * before the view exists.
     */
    lateinit var binding: ImagePageBinding
    lateinit var media: MediaItem2
    /**
     * Zero in either dimension means "not measured yet", which is the signal updateDisplaySize
     * checks.
     */
    var displayWidth = 0
    var displayHeight = 0
    /**
     * Stays false until onCreateView has loaded the media, so configuration changes arriving
     * earlier leave the sizes alone.
     */
    var viewReady = false

    // Zoom and animation settings for the gesture view
    val doubleTapZoom = 2.0f
    val animationDuration = 200L

    /**
     * Interaction changes requested by the base class have no effect on this page.
     */
    override fun setInteractive(interactive: Boolean) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImagePageBinding.inflate(inflater, container)

        binding.photoView.setOnClickListener(
            FullscreenClickListener(this, 0)
        )

        binding.gifFrame.setOnClickListener(
            FullscreenClickListener(this, 1)
        )

        // Retrieve arguments
        media = requireArguments().getSerializable("media") as MediaItem2

        // Determine screen dimensions
        updateDisplaySize()

        // Load media based on its type
        when (media.mediaType.toLong()) {
            4L -> {
                // GIF: shown in the gesture frame, falls back to Glide on failure
                try {
                    // Any Exception or OutOfMemoryError thrown while building the source or
                    // switching views falls back to loadMedia.
                    val path = media.path
                    val gifSource: InputSource
                    if (!path.startsWith("content://") && !path.startsWith("file://")) {
                        gifSource = InputSource.FileSource(path)
                    } else {
                        val contentResolver = requireContext().contentResolver
                        val uri = Uri.parse(path)
                        gifSource = InputSource.UriSource(contentResolver, uri)
                    }
                    // The views swap before the background work starts, so the gif frame is
                    // already the visible target.
                    binding.photoView.visibility = View.GONE
                    binding.gifFrame.visibility = View.VISIBLE
                    TimeUtils.runInBackground(SwitchLambda(0, this, gifSource))
                } catch (e: Exception) {
                    loadMedia()
                } catch (e: OutOfMemoryError) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
                    // reach the fallback.
                    loadMedia()
                }
            }
            8L -> {
                // SVG
                if (context != null) {
                    Glide.with(requireContext())
                        .`as`(PictureDrawable::class.java)
                        .listener(SvgRequestListener())
                        .load(media.path)
                        .into(binding.photoView)
                }
            }
            16L -> {
                // Animated drawable, falls back to Glide when it has no size
                val animatedDrawable: DrawableWrapper = AnimatedDrawableLoader(MediaSource(media.path))
                // A zero intrinsic width means the loader produced no usable image, so the
                // still-image path is used instead.
                if (animatedDrawable.intrinsicWidth == 0) {
                    loadMedia()
                } else {
                    animatedDrawable.decoder.loopLimit = 0
                    binding.photoView.setImageDrawable(animatedDrawable)
                }
            }
            else -> loadMedia()
        }

        // Set after every media-type branch, including the fallback ones.
        viewReady = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Glide.with throws for a destroyed activity, so the clear runs only while it lives; any
        // other failure is printed and swallowed.
        if (activity != null && !requireActivity().isDestroyed)
            try {
                if (context != null) Glide.with(requireContext()).clear(binding.photoView)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
    }


    /**
     * Still-image load keyed by media.signature() at IMMEDIATE priority. Double tap zooms to 2x,
     * maximum zoom is 10x, and animations take 200 ms.
     */
    fun loadMedia() {
        // The signature ties cached entries to this item, so a changed item is not served from
        // cache; no transformation or crossfade is applied to the bitmap.
        val options = RequestOptions()
            .signature(media.signature())
            .dontTransform()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()

        //set gesture imageview options
        with(binding.photoView.controller.settings) {
            // Zoom settings are applied before the load starts, so they are in place when the
            // bitmap arrives.
            setAnimationsDuration(animationDuration)
            setDoubleTapZoom(doubleTapZoom)
            setMaxZoom(10f)
        }

        // asBitmap means an animated source shows as a single still frame here.
        Glide.with(requireContext())
            .asBitmap()
            .load(media.path)
            .apply(options)
            .listener(ScaleOnLoadListener(this))
            .into(binding.photoView)
    }

    fun updateDisplaySize() {
        if (displayWidth == 0 || displayHeight == 0) {
            val metrics = DisplayMetrics()
            // getRealMetrics reports the full display size; with no activity the metrics stay
            // zero, so the next call tries again.
            activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
            displayWidth = metrics.widthPixels
            displayHeight = metrics.heightPixels
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!viewReady) return
        // reset stored display size; updateDisplaySize will recompute
        displayWidth = 0
        displayHeight = 0
        updateDisplaySize()
    }
}
