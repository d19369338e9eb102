/*
 * Runs one no-argument action on a single target chosen by caseId, casting the target when run.
 * Any caseId other than 0 to 28 calls i() on a com.facebook.login.i_2. Most branches hand the
 * target to one helper or method. Case 0 counts down the latch that DispatchRunnable case 0 passes
 * in. Case 8 moves a MultiProgressBar toward a DialogHelper's current value and fires the bar's
 * step-change or finish listener. Cases 26 and 28 also carry inline logic.
 */
package app.dispatch

import android.content.SharedPreferences

import internals.constraintlayout.Carousel
import internals.media3.DefaultAnalyticsCollector
import internals.media3.PreloadMediaSource
import internals.media3.CompositingVideoSinkProvider
import internals.room.InvalidationTracker
import androidx.work.CoroutineWorker

import com.RensaZo.multiprogressbar.MultiProgressBar
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.sdk.e.s_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import internals.subscaleview.SkiaPooledImageRegionDecoder
import com.facebook.appevents.q_2
import com.facebook.internal.r_2

import handlers.UriClickHandler

import progress.DialogHelper

import java.util.concurrent.CountDownLatch

/**
 * Same dispatch pattern as DispatchRunnable, but the constructor takes the target first and
 * caseId second.
 */
class TaskRunnable(
    val target: Any?,
    val caseId: Int
) : Runnable {

    /**
     * Nothing is returned, and exceptions from a helper propagate to the caller, except in case
     * 26.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val latch = target as CountDownLatch
                // Each run lowers the count by one. Once the count is zero, waiting threads are
                // released and further calls change nothing.
                latch.countDown()
            }
            // Cases 1 to 7 each pass the target to one helper on the class it was cast to.
            1 -> Carousel.a(target as Carousel)
            2 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            3 -> PreloadMediaSource.b(target as PreloadMediaSource)
            4 -> CompositingVideoSinkProvider.c(target as CompositingVideoSinkProvider)
            5 -> InvalidationTracker.a(target as InvalidationTracker)
            6 -> CoroutineWorker.a(target as CoroutineWorker)
            7 -> MultiProgressBar.animateProgress(target as MultiProgressBar)
            8 -> {
                val dialogHelper = target as DialogHelper
                val listener = dialogHelper.updateListener
                // With no updateListener this case changes nothing, not even isRunning.
                if (listener != null) {
                    val value = dialogHelper.currentValue
                    // The bar comes from listener.c and the end value from listener.b, not from
                    // the DialogHelper.
                    val multiProgressBar = listener.c as MultiProgressBar
                    val max = listener.b
                    // set once the step change or the finish has been handled
                    var handled = false
                    // isRunning turns false only when value equals max exactly. Any other value,
                    // even one above max, leaves it true.
                    multiProgressBar.isRunning = !(value == max)
                    val stepLength = multiProgressBar.stepLength
                    // Truncating division: a value of 250 with a stepLength of 100 gives step 2,
                    // and currentProgress snaps to 200.
                    val step = (value / stepLength).toInt()
                    // A new step fires only when the truncated step differs from currentStep and
                    // the value is not max.
                    if (step != multiProgressBar.currentStep && value != max) {
                        multiProgressBar.currentStep = step
                        // currentProgress and finalStep snap to the step boundary, not to the raw
                        // value.
                        multiProgressBar.currentProgress = step * stepLength
                        multiProgressBar.finalStep = multiProgressBar.currentProgress
                        val stepListener = multiProgressBar.stepChangeListener
                        // The story screen shows the step (story_activity.onProgressStepChange).
                        stepListener?.onProgressStepChange(step)
                        handled = true
                    } else if (value == max) {
                        // At max, progress and finalStep take max before the finish listener runs.
                        multiProgressBar.currentProgress = max
                        multiProgressBar.finalStep = max
                        val finishListener = multiProgressBar.finishListener
                        // The story screen closes (story_activity.onProgressFinished).
                        finishListener?.onProgressFinished()
                        handled = true
                    }
                    // After a finish the animator is cancelled, finalStep goes to 0 and
                    // currentStep to -1. The next value below max then always counts as a new
                    // step: 50 with a stepLength of 100 gives step 0, which differs from -1.
                    if (value == max) {
                        val animation = multiProgressBar.progressAnimator
                        if (animation != null) {
                            animation.valueAnimator.cancel()
                        }
                        multiProgressBar.finalStep = 0.0f
                        multiProgressBar.currentStep = -1
                    } else {
                        // Reached for a value inside the current step, for example 250 with a
                        // stepLength of 100 while currentStep is already 2.
                        if (!handled) {
                            // Clamps currentProgress to stepCount times stepLength. With 5 steps of
                            // 100, progress stops at 500.
                            val limit = multiProgressBar.stepCount.toFloat() * multiProgressBar.stepLength
                            multiProgressBar.currentProgress = if (!(value > limit)) value else limit
                        }
                        // A redraw is requested on every path except the finish, whether or not a
                        // step changed.
                        multiProgressBar.invalidate()
                        if (!handled) {
                            // finalStep takes the raw value without the clamp, so it can exceed
                            // the limit that currentProgress was held to.
                            multiProgressBar.finalStep = value
                        }
                    }
                }
            }
            9 -> UriClickHandler.handleClick(target as UriClickHandler)
            10 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            11 -> com.applovin.exoplayer2.a.a_2.E(target as com.applovin.exoplayer2.a.a_2)
            12 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            13 -> com.applovin.exoplayer2.ui.d.b(target as com.applovin.exoplayer2.ui.d)
            // Cases 14, 16 and 17 only call notifyDataSetChanged, each on a different class.
            14 -> (target as com.applovin.impl.a.a.b.a.b).notifyDataSetChanged()
            // Here the target is the message, which MessagingServiceImpl.b receives.
            15 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
            16 -> (target as com.applovin.impl.mediation.debugger.ui.b.b).notifyDataSetChanged()
            17 -> (target as com.applovin.impl.mediation.debugger.ui.d.d).notifyDataSetChanged()
            // commit() writes synchronously on whatever thread runs this, and its boolean result
            // is discarded.
            18 -> (target as SharedPreferences.Editor).commit()
            19 -> com.applovin.impl.sdk.d.g_2.a(target as com.applovin.impl.sdk.d.g_2)
            20 -> com.applovin.impl.sdk.e.f.a(target as com.applovin.impl.sdk.e.f)
            21 -> s_2.c(target as s_2)
            22 -> MaxNativeAdView.c(target as MaxNativeAdView)
            23 -> MaxAdPlacer.c(target as MaxAdPlacer)
            24 -> SkiaPooledImageRegionDecoder.a(target as SkiaPooledImageRegionDecoder)
            25 -> (target as com.facebook.i_2).a()
            26 -> {
                val reason = target as q_2
                // h_2.d runs only when o2.a_2.b returns false for h_2. Any Throwable it raises
                // goes to o2.a_2.a instead of propagating.
                if (!o2.a_2.b(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (th: Throwable) {
                        o2.a_2.a(com.facebook.appevents.h_2::class.java, th)
                    }
                }
            }
            27 -> com.facebook.internal.n_2.g(target as com.facebook.internal.n_2)
            28 -> {
                val task = target as com.facebook.internal.q_2
                // The value r_2.b returns for task.b is passed straight to task.a.d. Both come
                // from the same q_2 instance.
                val result = r_2.b(task.b)
                task.a.d(result)
            }
            else -> (target as com.facebook.login.i_2).i()
        }
    }
}
