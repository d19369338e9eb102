/*
 * Plays a full-screen story: a MultiProgressBar steps through stories, and each step shows either
 * the item's image with a zoom animation or an ad card filled through AdInitializer.showNative.
 * onCreate binds the views, wires the tap areas and buttons, and starts StoryLoadTask off the main
 * thread; from then on the bar's step and finish callbacks drive the screen. moveStep,
 * pauseProgress and resumeProgress share the bar and animatorSet with the lifecycle methods, which
 * pause and resume both through isPaused. On back and on destroy it logs how far the viewer got
 * and resets the bar.
 */
package com.RensaZo.Activities

import actions.StoryClickListener
import actions.StoryLoadTask
import actions.StoryTouchListener
import app.photos.schema.MediaItem2
import app.dorvoto.AdInitializer
import analytics.AnalyticsHolder
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.RensaZo.multiprogressbar.MultiProgressBar
import com.applovin.sdk.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AdLoadListener
import listeners.ProgressListener
import listeners.UriClickHandler
import m3.SearchBinding

class story_activity : StorageAccessActivity(), ProgressListener, UriClickHandler {

    /**
     * Set only once every required view has been found in onCreate. Any method that reads it
     * earlier throws for an uninitialized lateinit.
     */
    lateinit var binding: SearchBinding
    /**
     * Indexed by the bar's step number: onProgressStepChange reads stories[newStep], and moveStep
     * compares currentStep + 1 with its size.
     */
    var stories = ArrayList<MediaItem2>()
    lateinit var imageView: AppCompatImageView
    /**
     * The zoom animation last started by toggleAnimation. moveStep cancels it and the pause and
     * resume paths pause or resume it; each of these does nothing while it is null.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Last step actually shown. onBackPressed and onDestroy pass currentIndex + 1 and stories.size
     * to d.x to build their event names.
     */
    var currentIndex = DEFAULT_INDEX
    var touchHandler: Handler? = null
    var touchRunnable: Runnable? = null
    var autoHandler: Handler? = null
    var autoRunnable: Runnable? = null

    /**
     * Each toggleAnimation call flips this to choose between zoom in and zoom out. It starts true,
     * so the first image zooms in.
     */
    var showing = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val view = layoutInflater.inflate(R.layout.activity_story, null, false)
        // Before each lookup missingId is set to the id being searched, so when a view is absent
        // the throw at the end names exactly that id.
        var missingId = R.id.cardAds
        run bind@{
            val container = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.cardAds) ?: return@bind
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image) ?: return@bind
            missingId = R.id.adHeader
            val header = ViewBindings.findChildViewById<View>(view, R.id.adHeader) ?: return@bind
            // The header is only checked for its five children. A missing child sets
            // missingHeaderId and leads to the throw that names it through the header's resources.
            var missingHeaderId = R.id.ad_icon
            run header@{
                if (ViewBindings.findChildViewById<AppCompatImageView>(header, R.id.ad_icon) == null) return@header
                missingHeaderId = R.id.ad_headline
                if (ViewBindings.findChildViewById<TextView>(header, R.id.ad_headline) == null) return@header
                missingHeaderId = R.id.ad_call_to_action
                if (ViewBindings.findChildViewById<AppCompatButton>(header, R.id.ad_call_to_action) == null) return@header
                missingHeaderId = R.id.ad_body
                if (ViewBindings.findChildViewById<TextView>(header, R.id.ad_body) == null) return@header
                missingHeaderId = R.id.ad_media
                if (ViewBindings.findChildViewById<AppCompatImageView>(header, R.id.ad_media) == null) return@header
                // This is a cast, not a check: a header that is not a LinearLayout throws
                // ClassCastException instead of the missing-view exception.
                header as LinearLayout
                missingId = R.id.closeButton
                val firstAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.closeButton) ?: return@bind
                missingId = R.id.shareButton
                val secondAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.shareButton) ?: return@bind
                missingId = R.id.storyProgress
                val progressBar = ViewBindings.findChildViewById<MultiProgressBar>(view, R.id.storyProgress) ?: return@bind
                missingId = R.id.nativeContainer
                val footer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.nativeContainer) ?: return@bind
                missingId = R.id.prevArea
                val prevArea = ViewBindings.findChildViewById<View>(view, R.id.prevArea) ?: return@bind
                missingId = R.id.nextArea
                val nextArea = ViewBindings.findChildViewById<View>(view, R.id.nextArea) ?: return@bind
                val root = view as RelativeLayout
                binding = SearchBinding(root, container, image, firstAction, secondAction, progressBar, footer, prevArea, nextArea, 3)
                // Content is set only after the binding is complete, so the listeners below always
                // find their views.
                setContentView(root)
                logEvent("story_preview_create")

                imageView = binding.imageView
                // prevArea gets prevTouchListener, built with 1, and nextArea gets
                // nextTouchListener, built with 0.
                binding.prevArea.setOnTouchListener(prevTouchListener)
                binding.nextArea.setOnTouchListener(nextTouchListener)
                binding.progressBar.setListener(this)
                binding.progressBar.setFinishListener(this)
                // The load runs on the background dispatcher within scope, and onCreate returns
                // without waiting for it; it sets up the bar on the main dispatcher.
                scope.launch(Dispatchers.IO) { StoryLoadTask(this@story_activity).run() }

                // firstAction holds the closeButton view and secondAction the shareButton view;
                // StoryClickListener gets 0 for the first and 1 for the second.
                binding.firstAction.setOnClickListener(StoryClickListener(this, 0))
                binding.secondAction.setOnClickListener(StoryClickListener(this, 1))
                // Returning here skips both throws below. They are reached only when a
                // return@header or return@bind left a block early.
                return
            }
            throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(missingHeaderId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The bar moved to newStep: an ad step shows the ad card with a native ad, an image step shows
     * the image. A step past the end of stories is still recorded as the bar's currentStep, but
     * the screen is left unchanged.
     */
    override fun onProgressStepChange(newStep: Int) {
        // This guards the list index, and steps past the end also leave currentIndex unchanged.
        if (newStep < stories.size) {
            currentIndex = newStep
            val item = stories[newStep]
            if (item.isAd) {
                binding.cardAds.visibility = View.VISIBLE
                binding.imageView.visibility = View.GONE
                // Views from a native ad that was already shown are removed before showNative is
                // called with the same container.
                if (AdConfig.nativeAdShown) {
                    binding.adContainer.removeAllViews()
                }
                val callback = AdLoadListener(this, 3)
                AdInitializer.showNative(binding.adContainer, callback, 4)
            } else {
                binding.cardAds.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
                // l(13, ...) is posted to the UI thread, while the animation starts right away.
                runOnUiThread(com.facebook.appevents.l(13, this, item))
                // Only image steps flip the zoom direction, so consecutive image steps alternate
                // between zoom in and zoom out.
                toggleAnimation(imageView)
            }
        }
    }

    /** The last step ended: the screen may sleep again, and it closes. */
    override fun onProgressFinished() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        finish()
    }

    /**
     * Inflates a fresh AnimatorSet for the chosen direction and keeps it in animatorSet before
     * starting it. That way pause, resume and cancel elsewhere reach the current zoom.
     */
    fun toggleAnimation(imageView: AppCompatImageView) {
        if (showing) {
            showing = false
            imageView.clearAnimation()
            val set = AnimatorInflater.loadAnimator(this, R.animator.story_zoom_in) as AnimatorSet
            animatorSet = set
            set.setTarget(imageView)
            animatorSet?.start()
        } else {
            showing = true
            imageView.clearAnimation()
            val set = AnimatorInflater.loadAnimator(this, R.animator.story_zoom_out) as AnimatorSet
            animatorSet = set
            set.setTarget(imageView)
            animatorSet?.start()
        }
    }

    /**
     * Jumps the bar by one whole step. Forward from the last item closes the activity. Otherwise
     * progress snaps to a step boundary: with stepLength 100 and currentProgress 250, the step is
     * 2, plus one gives 3, so progress becomes 300, clamped to stepCount steps. Backward subtracts
     * one instead and passes that value and 0 to i_2.b before scaling by stepLength.
     */
    fun moveStep(forward: Boolean) {
        animatorSet?.cancel()
        if (forward) {
            // There is no next item here. For example, with 5 stories, currentStep 4 finishes the
            // activity.
            if (binding.progressBar.currentStep + 1 >= stories.size) {
                this@story_activity.finish()
            } else {
                val progressBar = binding.progressBar
                // A running bar is paused around the change and then resumed, so it continues from
                // the new position; an idle bar is only redrawn.
                if (progressBar.isRunning) {
                    progressBar.pause()
                    val nextStep = (progressBar.currentProgress / progressBar.stepLength).toInt() + 1.0f
                    val stepCount = progressBar.stepCount
                    progressBar.currentProgress = (if (nextStep > stepCount) stepCount else nextStep) * progressBar.stepLength
                    progressBar.finalStep = progressBar.currentProgress
                    MultiProgressBar.resume(progressBar)
                } else {
                    val nextStep = (progressBar.currentProgress / progressBar.stepLength).toInt() + 1.0f
                    val stepCount = progressBar.stepCount
                    progressBar.currentProgress = (if (nextStep > stepCount) stepCount else nextStep) * progressBar.stepLength
                    progressBar.finalStep = progressBar.currentProgress
                    progressBar.invalidate()
                }
            }
        } else {
            val progressBar = binding.progressBar
            if (progressBar.isRunning) {
                progressBar.pause()
                progressBar.currentProgress = com.facebook.appevents.i_2.b((progressBar.currentProgress / progressBar.stepLength).toInt() - 1.0f, 0.0f) * progressBar.stepLength
                progressBar.finalStep = progressBar.currentProgress
                MultiProgressBar.resume(progressBar)
            } else {
                progressBar.currentProgress = com.facebook.appevents.i_2.b((progressBar.currentProgress / progressBar.stepLength).toInt() - 1.0f, 0.0f) * progressBar.stepLength
                progressBar.finalStep = progressBar.currentProgress
                progressBar.invalidate()
            }
        }
    }

    /**
     * The bar is paused only when it runs. The current zoom is paused either way, if one exists.
     */
    fun pauseProgress() {
        val progressBar = binding.progressBar
        if (progressBar.isRunning) {
            progressBar.pause()
        }
        animatorSet?.pause()
    }

    /**
     * The bar is resumed through the static MultiProgressBar.resume only when it is stopped, and
     * the current zoom is resumed too.
     */
    fun resumeProgress() {
        val progressBar = binding.progressBar
        if (!progressBar.isRunning) {
            MultiProgressBar.resume(progressBar)
        }
        animatorSet?.resume()
    }

    /**
     * Logs an event named "story_seeb_" + d.x(currentIndex + 1, stories.size) + "%", so a result
     * of 40 gives story_seeb_40%. It then resets the bar to progress 0 and currentStep -1. An
     * exception in that part is logged as story_seeb_catch and does not stop the back navigation.
     * Afterwards shownCount is incremented and an interstitial is requested with 2.
     */
    override fun onBackPressed() {
        try {
            val eventNumber = com.bumptech.glide.d.x(currentIndex + 1, stories.size)
            val eventName = "story_seeb_" + eventNumber + "%"
            logEvent(eventName)
            val progressBar = binding.progressBar
            if (progressBar.isRunning) {
                progressBar.pause()
            }
            progressBar.currentProgress = 0.0f
            progressBar.finalStep = 0.0f
            progressBar.currentStep = -1
            progressBar.invalidate()
        } catch (e: Exception) {
            logEvent("story_seeb_catch")
            e.printStackTrace()
        }
        super.onBackPressed()
        AdInitializer.shownCount++
        AdInitializer.showInterstitial(this, 2)
    }

    /**
     * Same logging and reset as onBackPressed, with the story_see_ prefix and no ad. It runs on
     * every destroy, so a back press that closes the screen leads to both events.
     */
    override fun onDestroy() {
        try {
            val eventNumber = com.bumptech.glide.d.x(currentIndex + 1, stories.size)
            val eventName = "story_see_" + eventNumber + "%"
            logEvent(eventName)
            val progressBar = binding.progressBar
            if (progressBar.isRunning) {
                progressBar.pause()
            }
            progressBar.currentProgress = 0.0f
            progressBar.finalStep = 0.0f
            progressBar.currentStep = -1
            progressBar.invalidate()
        } catch (e: Exception) {
            logEvent("story_see_catch")
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // isPaused makes the bar and animator pause only once per lifecycle pause. onResume
        // resumes only what was paused here, so the first onResume after onCreate does nothing.
        if (!isPaused) {
            isPaused = true
            binding.progressBar.pause()
            animatorSet?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            MultiProgressBar.resume(binding.progressBar)
            animatorSet?.resume()
            isPaused = false
        }
    }

    // Lazily creates the shared analytics instance and records the event
    private fun logEvent(eventName: String) {
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = FirebaseApp.getInstance()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val analytics = AnalyticsHolder.instance!!
        analytics.logEvent(eventName, null)
    }

    // Its own JVM setter name: paused (below) has setPaused.
    @set:JvmName("setPausedByLifecycle")
    var isPaused = false

    /**
     * These properties are initialized when the activity is constructed, so they exist before
     * onCreate launches the load and registers the listeners.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    val delayMs = 500L
    /**
     * Both touch listeners hold this activity: 0 goes to the next area and 1 to the previous one.
     */
    val nextTouchListener = StoryTouchListener(this, 0)
    val prevTouchListener = StoryTouchListener(this, 1)
    var paused = false
    var isLoaded = false

    companion object {
        /**
         * Starting value of currentIndex.
         */
        val DEFAULT_INDEX = 0
    }
}
