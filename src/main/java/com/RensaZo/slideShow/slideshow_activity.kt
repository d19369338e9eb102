/*
 * Runs a full-screen slideshow over the media queued in StorageAccessActivity.pendingItems, after
 * dropping items that are hidden or whose file no longer exists, and finishes at once if none
 * remain. onCreate builds the binding, sizes the overlay to cover the status bar plus the action
 * bar, reads the interval, animation and loop settings from the intent, and hooks layout and
 * system-UI listeners. While slideshowRunning is true, each page change restarts a delayed
 * runnable on the main-thread handler. goToNextPage either jumps or animates a fake drag, and
 * onEndReached wraps or stops. stopSlideshow restores the bars and cancels every pending callback,
 * and onPause always calls it.
 */
package com.RensaZo.slideShow

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.dorvoto.AdInitializer
import analytics.AnalyticsHolder
import com.google.firebase.FirebaseApp
import app.settings.SlideshowBinding
import app.photos.schema.MediaItem2
import app.slideshow.FakeDragEndListener
import app.slideshow.FakeDragUpdateListener
import app.slideshow.PageLayoutListener
import app.slideshow.SlideshowPagerAdapter
import app.slideshow.SlideshowRunnable2
import app.slideshow.SystemUiVisibilityListener
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import com.RensaZo.customView.customViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

/**
 * Implements OnPageChangeListener; only onPageSelected does any work, and the two scroll callbacks
 * are left empty.
 */
class slideshow_activity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    lateinit var binding: SlideshowBinding
    /**
     * Filtered copy of the pending items; onPageSelected indexes it by pager position, so its
     * order and size must match the pages.
     */
    var mediaItems = ArrayList<MediaItem2>()
    /**
     * Starts at -1 so the first onPageSelected, even for position 0, counts as a change.
     */
    var currentPage = -1
    /** Hash of the list the pager was last set up with, so a repeat layout keeps the show. */
    var mediaListHash = 0
    /**
     * Taken from the "media" extra; empty when the extra is absent.
     */
    var startPath = ""
     /**
      * Read by updateOverlays: true fades the overlay to alpha 0 and passes true to each page's
      * setInteractive.
      */
     var controlsHidden = false
      var savedPosition = 0
      /**
       * Single timer shared by every slideshow step; removeCallbacksAndMessages(null) clears
       * everything posted to it, not just one runnable.
       */
      val handler = Handler(Looper.getMainLooper())
    /**
     * The default of 3 is replaced in onCreate, where a missing "IntervalTime" extra gives 5.
     */
    var intervalSeconds = 3      // Configurable interval
    var animationType = 0       // Configurable animation
    var loopSlideshow = false    // Configurable loop
    var slideshowRunning = false
    /**
     * Fixed at 2, which is neither NONE nor SLIDE, so goToNextPage always takes the fake-drag
     * branch with the 1500 ms duration and the animator's default interpolator.
     */
    val animationMode = 2

    companion object {
        const val NONE = 0

        const val SLIDE = 1
    }
    /**
     * Also reached from the toolbar home button; the counter is bumped after super has handled the
     * press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ++AdInitializer.shownCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_slideshow, null, false)
        val overlay = ViewBindings.findChildViewById<ImageView>(view, R.id.status_bar_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.status_bar_view))
        val pager = ViewBindings.findChildViewById<customViewPager>(view, R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        binding = SlideshowBinding(view as RelativeLayout, overlay, pager, 26)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)

        // On API 28 and above the status bar, navigation bar and action bar are made transparent
        // so content shows beneath them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setContentView(binding.root)
        // Lazily create the shared analytics instance
        if (AnalyticsHolder.instance == null) {
            // Double-checked: the outer test avoids locking once the instance exists, and the
            // inner test stops a second thread that passed the outer test from creating another
            // one.
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = FirebaseApp.getInstance()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val firebaseAnalytics = AnalyticsHolder.instance!!
        firebaseAnalytics.logEvent("sld_create", null)
        val params = binding.overlay.layoutParams
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the platform dimension is not found.
        val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        val styledAttributes = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarHeight = styledAttributes.getDimension(0, 0f)
        styledAttributes.recycle()
        // For example, a 24 px status bar and a 56 px action bar give an 80 px overlay.
        params.height = statusBarHeight + actionBarHeight.toInt()
        intervalSeconds = intent.getIntExtra("IntervalTime", 5)
        animationType = intent.getIntExtra("AnimationType", 0)
        loopSlideshow = intent.getBooleanExtra("LoopSlideshow", false)
        intent.getBooleanExtra("isParentPath", false)
        // Keep items that are not excluded and still exist on disk
        mediaItems = (StorageAccessActivity.pendingItems.clone() as ArrayList<MediaItem2>)
            .filter { !it.isHidden and File(it.path).exists() }
            .toCollection(ArrayList<MediaItem2>())
        startPath = intent.getStringExtra("media") ?: ""

        // An empty list after filtering closes the activity without showing anything.
        if (mediaItems.isNotEmpty()) {
            enterFullscreen()
            binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(PageLayoutListener(this, 1))

            // Keeps two pages on each side of the current one alive, so neighbouring images are
            // ready before a swipe or an automatic step.
            binding.viewPager.offscreenPageLimit = 2
            window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this, 0))
        } else {
            finish()
        }
    }

    /**
     * Applies controlsHidden to every page fragment the adapter currently holds and animates the
     * overlay's alpha to match.
     */
    fun updateOverlays() {
        // Before the pager has its adapter there are no pages to update.
        (binding.viewPager.adapter as? SlideshowPagerAdapter)?.fragments?.values?.forEach { it.setInteractive(controlsHidden) }
        binding.overlay.animate().alpha(if (controlsHidden) 0f else 1f).start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Returns true for every item, so the menu event counts as handled even when it is not the
        // home button.
        return true
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Repeated callbacks for the same position do nothing, so the timer is not restarted twice
        // for one page.
        if (currentPage != position) {
            currentPage = position
            runOnUiThread(SlideshowRunnable2(this, 1))
            invalidateOptionsMenu()

            // For items whose mediaType is 2 the pending timer is neither cleared nor re-posted.
            // For other items, with intervalSeconds 5, the next step is posted 5000 ms after the
            // page is selected.
            if (mediaItems[position].mediaType != 2) {
                // Stop any pending delayed runnables
                handler.removeCallbacksAndMessages(null)

                // Start new timer if slideshow is running
                if (slideshowRunning) {
                    handler.postDelayed(SlideshowRunnable2(this, 0), (intervalSeconds * 1000L))
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Advances one page. In the jump branch with 4 pages and currentItem 3, nextPage is 4, which
     * is greater than 3, so onEndReached(true) runs instead.
     */
    fun goToNextPage() {
        if (animationMode == NONE) {
            val nextPage = binding.viewPager.currentItem + 1
            if (nextPage == -1 || nextPage > (binding.viewPager.adapter?.count ?: 0) - 1) {
                onEndReached(true)
            } else {
                binding.viewPager.setCurrentItem(nextPage, true)
            }
        } else {
            val startPos = binding.viewPager.currentItem
            // Animates from 0 to the pager's width in pixels, which is one page's worth of drag
            // distance.
            val animator = ValueAnimator.ofInt(0, binding.viewPager.width)
            animator.removeAllListeners()
            // The end listener receives the page the drag started from.
            animator.addListener(FakeDragEndListener(this, startPos))
            if (animationMode == SLIDE) {
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 500
            } else {
                animator.duration = 1500
            }
            animator.addUpdateListener(FakeDragUpdateListener(this))
            // The pager must be in fake-drag mode before the animator delivers its first update.
            binding.viewPager.beginFakeDrag()
            animator.start()
        }
    }

    /**
     * With looping on, true jumps to page 0 and false jumps to the last page, both without
     * animation. With looping off, the show is stopped and a toast is shown.
     */
    fun onEndReached(atStart: Boolean){
        if (loopSlideshow) {
            if (atStart) {
                binding.viewPager.setCurrentItem(0, false)
            } else {
                binding.viewPager.setCurrentItem((binding.viewPager.adapter?.count ?: 0) - 1, false)
            }
        } else {
            stopSlideshow()
            Toast.makeText(this, "Slideshow ended.", Toast.LENGTH_SHORT).show()
        }
    }
    fun enterFullscreen() {
        supportActionBar?.hide()
        // IMMERSIVE lets a swipe bring the bars back, and that change reaches the
        // SystemUiVisibilityListener set in onCreate.
        window.decorView.systemUiVisibility =(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }
    /**
     * Does nothing unless slideshowRunning is true, so calling it again, for example from onPause,
     * has no effect.
     */
    public fun stopSlideshow() {
        if (slideshowRunning) {
            slideshowRunning = false
            supportActionBar?.show()
            // Keeps only the layout flags, so content stays laid out under the bars while they
            // become visible again.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )

            handler.removeCallbacksAndMessages(null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    override fun onPause() {
        super.onPause()
        stopSlideshow()
    }

    override fun onResume() {
        super.onResume()
        // A Screen_Rotation value of 1 follows the sensor and 0 leaves orientation unspecified;
        // any other value leaves the current request unchanged.
        if (this.applicationContext
                .getSharedPreferences("Gallery_Preference",
                    Context.MODE_PRIVATE)
                .getInt("Screen_Rotation", 0) == 1) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else if (this.applicationContext
                .getSharedPreferences("Gallery_Preference",
                    Context.MODE_PRIVATE)
                .getInt("Screen_Rotation", 0) == 0) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
