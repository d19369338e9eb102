/*
 * Holds one animator run's state. The animator is fixed, while currentValue and updateListener can
 * change during the run.
 */
package progress

import android.animation.ValueAnimator

/**
 * One run of a MultiProgressBar's progress animator: the animator, the value of its last frame,
 * and what each frame updates (the bar and the progress at the end of its last step). Each frame
 * runs app.dispatch.TaskRunnable kind 8 on it.
 */
class DialogHelper(val valueAnimator: ValueAnimator, @JvmField var updateListener: UpdateListener?) {
    /**
     * Starts at 0, before the first frame.
     */
    @JvmField
    var currentValue = 0f

    /** b: the progress at the end of the last step; c: the bar. */
    class UpdateListener(@JvmField val b: Float, @JvmField val c: Any)
}
