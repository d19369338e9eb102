package com.RensaZo.multiprogressbar

import android.animation.TimeAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.dispatch.TaskRunnable
import listeners.ProgressListener
import listeners.UriClickHandler
import progress.DialogHelper

/**
 * The story screen's segmented progress bar: stepCount segments side by side, filled one after
 * the other, each in the single display time. Progress counts milliseconds of display, from 0 to
 * stepCount * stepLength. Its timer ticks each frame and runs TaskRunnable kind 8, which moves the
 * step, calls the step listener and, at the end, the finish listener.
 */
class MultiProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The display time of one step, in milliseconds. */
    var stepLength = 5000f
        private set
    /** The number of steps, as a float for the progress arithmetic. */
    var stepCount = 1f
        private set

    /** The progress drawn. */
    var currentProgress = 0f

    /** The progress the next run of the animator starts from. */
    var finalStep = 0f

    /** The step last reported to the step listener; -1 before the first. */
    var currentStep = -1
    var isRunning = false
    var stepChangeListener: ProgressListener? = null
        private set
    var finishListener: UriClickHandler? = null
        private set
    var progressAnimator: DialogHelper? = null

    private val gap = 4 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FFFFFF }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setSingleDisplayTime(seconds: Float) {
        stepLength = seconds * 1000f
    }

    fun setProgressStepsCount(count: Int) {
        stepCount = count.toFloat()
        invalidate()
    }

    fun setListener(listener: ProgressListener) {
        stepChangeListener = listener
    }

    fun setFinishListener(listener: UriClickHandler) {
        finishListener = listener
    }

    /** Stops the animator where it is; finalStep keeps the progress to go on from. */
    fun pause() {
        isRunning = false
        progressAnimator?.valueAnimator?.cancel()
        progressAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val steps = stepCount.toInt()
        if (steps <= 0) return
        val segment = (width - gap * (steps - 1)) / steps
        for (step in 0 until steps) {
            val left = step * (segment + gap)
            canvas.drawRect(left, 0f, left + segment, height.toFloat(), trackPaint)
            val filled = ((currentProgress - step * stepLength) / stepLength).coerceIn(0f, 1f)
            if (filled > 0f) canvas.drawRect(left, 0f, left + segment * filled, height.toFloat(), fillPaint)
        }
    }

    companion object {
        /** Plays the steps from the first one; the animator starts on the next frame (TaskRunnable kind 7). */
        @JvmStatic
        fun start(bar: MultiProgressBar) {
            bar.pause()
            bar.currentProgress = 0f
            bar.finalStep = 0f
            bar.currentStep = -1
            bar.post(TaskRunnable(bar, 7))
        }

        /** Plays on from finalStep. */
        @JvmStatic
        fun resume(bar: MultiProgressBar) = animateProgress(bar)

        /**
         * Runs the timer from finalStep to the end of the last step, one unit a millisecond of
         * uptime; a TimeAnimator gives the frames, which the system's animation speed setting
         * doesn't scale.
         */
        @JvmStatic
        fun animateProgress(bar: MultiProgressBar) {
            bar.pause()
            val max = bar.stepCount * bar.stepLength
            val from = bar.finalStep
            val startedAt = SystemClock.uptimeMillis()
            val animator = TimeAnimator()
            val tick = DialogHelper(animator, DialogHelper.UpdateListener(max, bar))
            animator.setTimeListener { _, _, _ ->
                tick.currentValue = (from + (SystemClock.uptimeMillis() - startedAt)).coerceAtMost(max)
                TaskRunnable(tick, 8).run()
            }
            bar.progressAnimator = tick
            bar.isRunning = true
            animator.start()
        }
    }
}
