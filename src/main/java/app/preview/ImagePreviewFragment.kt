/*
 * Shows one still image or GIF in a swipe-to-close page, loading bitmaps through Glide and passing
 * heavier work to ViewerTask and ImageLoadTask runnables. onCreateView wires the click and gesture
 * listeners, reads the media item from the arguments, measures the screen and starts the first
 * load. After that, isViewReady gates the lifecycle callbacks. setMenuVisibility schedules a
 * delayed subsampled load when the page becomes visible and releases it when the page is hidden.
 * Configuration changes reload the image and re-measure the screen. The companion computes a scale
 * from screen and image aspects and opens GIF sources.
 */
package app.preview

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gesture.ZoomStateListener
import app.photos.schema.MediaItem2
import app.settings.AppSettings
import app.slideshow.MultiTouchListener
import app.slideshow.SwitchLambda
import utils.TimeUtils
import app.views.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.ads.ImagePageBinding
import pl.droidsonroids.gif.InputSource

class ImagePreviewFragment : SwipeCloseFragment() {
    lateinit var binding : ImagePageBinding
    private lateinit var media: MediaItem2
    private lateinit var viewGroup : ViewGroup
    /**
     * This is the cached display width in pixels. A value of 0 means it has not been measured, so
     * measureScreen queries the display again.
     */
    private var screenWidth: Int = 0
    var screenHeight: Int = 0
    private var isViewReady: Boolean = false
    /**
     * Holds the last value given to setMenuVisibility. loadImage uses it to choose Glide priority
     * IMMEDIATE over NORMAL.
     */
    var isUserVisible: Boolean = false
    /**
     * releaseSubsampling clears this flag. onResume restores the subsampled view only when the
     * flag is true and pendingResume is also set.
     */
    var isSubsamplingLoaded: Boolean = false
    /**
     * onConfigurationChanged sets this flag, and the next onResume consumes it.
     */
    var pendingResume: Boolean = false
    /**
     * These are the degrees given to Glide's Rotate transform. A nonzero value also switches
     * loadImage's disk cache strategy.
     */
    var userRotation: Int = 0
    /**
     * computeFitScale returns this scale when the two aspects nearly match or when no context is
     * available.
     */
    private val maxScale = 2.0f
    /**
     * This is the largest gap between image and screen aspect (height over width) that
     * computeFitScale still treats as equal.
     */
    private val tolerance = 0.01
    var exifOrientation: Int = -1
    var minScale = 1.0f
    /**
     * Main-thread handler for the delayed ImageLoadTask. Every path that clears it removes all of
     * its callbacks and messages, not only that task.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun getMedia(): MediaItem2 = media

    override fun setInteractive(enabled: Boolean) {
    }

    /**
     * Frees the subsampled view and cancels any pending delayed load, so a queued ImageLoadTask
     * cannot run after the release.
     */
    fun releaseSubsampling() {
        isSubsamplingLoaded = false
        binding.scaleView.recycle()
        ViewUtils.hide(binding.scaleView)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Loads media.path as a bitmap into photoView, and ImageReadyListener receives the result
     * together with setUpSubsampling. The method returns early when there is no context, because
     * requireContext would throw.
     */
    fun loadImage(setUpSubsampling: Boolean) {
        if (context == null) return
        val priority = if (isUserVisible) Priority.IMMEDIATE else Priority.NORMAL
        val format = RequestOptions()
            .signature(media.signature())
            .dontTransform()
            .priority(priority)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()
        // A rotated bitmap no longer matches the file, so only the source data is disk-cached and
        // the rotation is reapplied on each load. The media signature keeps cache entries separate
        // for each item.
        if (userRotation != 0) {
            format.transform(Rotate(userRotation))
            format.diskCacheStrategy(DiskCacheStrategy.DATA)
        }
        Glide.with(requireContext())
            .asBitmap()
            .load(media.path)
            .apply(format)
            .listener(ImageReadyListener(this, setUpSubsampling))
            .into(binding.photoView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ImagePageBinding.inflate(inflater, container)
        viewGroup = binding.root

        // Arguments can request a bare page. In that case no listeners are wired and media is
        // never set, so isViewReady stays false and the lifecycle callbacks skip the work that
        // reads media.
        if (!requireArguments().getBoolean("should_init", true)) return viewGroup

        // Each view gets a NavClickListener with its own type code: 0 for the photo, 1 for the
        // subsampled view, 2 for the GIF frame, and 3 and 4 for the previous and next swipe zones.
        binding.photoView.setOnClickListener(NavClickListener(0, this))
        binding.scaleView.setOnClickListener(NavClickListener(1, this))
        binding.gifFrame.setOnClickListener(NavClickListener(2, this))
        binding.swipePrevious.setOnClickListener(NavClickListener(3, this))
        binding.swipeNext.setOnClickListener(NavClickListener(4, this))
        // Both swipe zones receive the pager container as their parentView.
        binding.swipePrevious.parentView = container
        binding.swipeNext.parentView = container

        val sp = activity?.applicationContext
            ?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
        // Without an activity, sp is null and this evaluates to false, so
        // no gesture listeners are attached.
        val enableDowngesture =  sp?.getBoolean("allow_downgesture", true) ?: false
        // A missing allow_downgesture key counts as enabled. The touch and zoom listeners get type
        // codes 0 for the GIF, 3 and 2 for the photo, and 1 for the subsampled view.
        if (enableDowngesture) {
            // GIF listener
            binding.gifView.setOnTouchListener(ZoomTouchListener(binding, this, 0))
            // Image listener (gesture/swipe exit)
            binding.photoView.controller.addOnStateChangeListener(ZoomStateListener(this, 3))
            binding.photoView.setOnTouchListener(MultiTouchListener(this, 2))
            binding.scaleView.setOnTouchListener(ZoomTouchListener(binding, this, 1))
        }
        // media must be set before isViewReady turns true, because setMenuVisibility and
        // onConfigurationChanged read media.mediaType once it is.
        media = requireArguments().getSerializable("media") as MediaItem2
        // Measuring here gives the display size before showImage starts. showImage measures again,
        // but the cached values make that second call return at once.
        measureScreen()
        showImage()
        isViewReady = true
        // Runs after measureScreen, because the zone widths come from screenWidth.
        setSwipeWidths()
        return binding.root
    }

    /**
     * The actual loading runs off the main thread in ViewerTask type 0, which is posted after the
     * screen size has been cached.
     */
    fun showImage() {
        measureScreen()
        TimeUtils.runInBackground(
            ViewerTask(0, this)
        )
    }

    /**
     * Without an activity, getRealMetrics is never called, so the new DisplayMetrics leaves both
     * sizes at 0 and the next call tries again.
     */
    fun measureScreen() {
        // If width and height are both known, just return
        if (screenWidth != 0 && screenHeight != 0) return

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)

        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    /**
     * Each edge zone covers one seventh of the screen width by integer division. For example, 1080
     * px gives 154 px.
     */
    private fun setSwipeWidths() {
        binding.swipePrevious.layoutParams.width = screenWidth / 7
        binding.swipeNext.layoutParams.width = screenWidth / 7
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isViewReady) return

        // mediaType 4 is handled as a GIF and laid out again through ViewerTask type 1 after the
        // next layout pass. Any other type drops its subsampled view and restarts the load.
        if (media.mediaType == 4) {
            // GIF
            AppSettings.afterLayout(viewGroup, ViewerTask(1, this))
        } else {
            // Image
            releaseSubsampling()
            showImage()
        }

        // Reset dimensions and update measurements / layout params
        screenWidth = 0
        screenHeight = 0
        measureScreen()
        setSwipeWidths()

        // Tells onResume to restore the subsampled view once layout has settled.
        pendingResume = true
    }

    /**
     * Only pages with mediaType 1 react here. Because earlier callbacks are removed before the 100
     * ms post, paging quickly past a page leaves at most one pending ImageLoadTask from this path.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isUserVisible = menuVisible
        // Only trigger image loading if viewport is ready & it's an image (type 1)
        if (isViewReady && media.mediaType == 1) {
            if (menuVisible) {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed(ImageLoadTask(0, this), 100)
            } else {
                // Hides subsample image to free the memory
                releaseSubsampling()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Glide and the subsampled view are cleared only while the host activity still exists and
        // is not destroyed. Any exception from clearing is printed and ignored.
        val showingActivity = activity
        if (showingActivity != null && !showingActivity.isDestroyed) {
            try {
                if (context != null) {
                    Glide.with(requireContext()).clear(binding.photoView)
                    binding.scaleView.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This runs whatever state the activity is in, so no delayed load fires after the view is
        // gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (isViewReady) {
            // Restore subsample image if needed
            if (isSubsamplingLoaded && pendingResume) {
                AppSettings.afterLayout(binding.scaleView, ViewerTask(2, this))
            }
            // Acts like pendingResume is consumed no matter of subsample is visible or not
            pendingResume = false
        }
        // The swipe zones show only when Instant_Change is stored as true. A missing activity or
        // key hides them.
        val prefs = activity?.applicationContext?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
        var instantChange = prefs?.getBoolean("Instant_Change", false)
        ViewUtils.setVisible(
            binding.swipePrevious, instantChange == true
        )
        ViewUtils.setVisible(
            binding.swipeNext, instantChange == true
        )
    }

    companion object {
        // Scale that fits the image to the screen along its limiting side
        fun computeFitScale(fragment: ImagePreviewFragment, imageW: Int, imageH: Int): Float {
            var tolerance = fragment.tolerance
            var maxA = fragment.maxScale
            // Aspects are height divided by width. For example, a portrait 1080x2340 screen has
            // aspect 2.167 and a 4000x3000 photo has 0.75, so condition1 holds and the result is
            // 2340 / 3000 = 0.78.
            val imageAspect = (imageH.toFloat()) / imageW
            val screenAspect = (fragment.screenHeight.toFloat()) / fragment.screenWidth
            var isPortrait: Boolean = true
            // Reading resources throws when the fragment is not attached, so portrait is assumed.
            // The null-context check that follows then returns maxA anyway.
            try {
                isPortrait =
                    fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            } catch (ignored: Exception) {
            }
            val context = fragment.context
            if (context == null)
                return maxA
            val condition1 =
                isPortrait
                        && (imageAspect <= screenAspect)
            val condition2 =
                isPortrait
                        && (imageAspect > screenAspect)
            val condition3 =
                !isPortrait
                        && (imageAspect >= screenAspect)
            val condition4 =
                !isPortrait
                        && (imageAspect < screenAspect)
            // Aspects within 0.01 of each other, such as 0.5625 and 0.5600, return maxScale 2.0.
            // The four conditions cover every ordering of the aspects, so the final maxA is
            // reached only when a comparison fails, for example with a NaN aspect caused by zero
            // sizes.
            return if ((Math.abs(imageAspect - screenAspect) < tolerance)) maxA
            else if (condition1 || condition4)
                fragment.screenHeight / imageH.toFloat()
            else if (condition2 || condition3)
                fragment.screenWidth / imageW.toFloat()
            else maxA
        }

        fun loadGif(fragment: ImagePreviewFragment) {
            try {
                val decoder : InputSource
                val filePath = fragment.media.path
                decoder = if (
                    filePath?.startsWith("content://") == true ||
                    filePath?.startsWith("file://") == true
                ) {
                    InputSource.UriSource(fragment.requireContext().contentResolver, Uri.parse(filePath))
                } else {
                    InputSource.FileSource(filePath!!)
                }
                // Show the GIF frame, then hand the source to the view
                val gestureFrameView = fragment.binding.gifFrame
                gestureFrameView.visibility = View.VISIBLE
                TimeUtils.runInBackground(
                    SwitchLambda(23, fragment, decoder)
                )
            } catch (e: Exception) {
                fragment.loadImage(true)
            } catch (e: OutOfMemoryError) {
                fragment.loadImage(true)
            }
        }
    }
}
