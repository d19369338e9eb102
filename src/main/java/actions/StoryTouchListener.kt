/*
 * Splits a story touch into a tap or a hold. On press it posts a StoryRunnable after delayMs on a
 * new main-looper Handler. On release it cancels that runnable, then resumes progress if the
 * runnable already ran and set its flag, otherwise calls moveStep. Kind 0 uses touchHandler,
 * touchRunnable, paused and moveStep(true); other kinds use autoHandler, autoRunnable, isLoaded
 * and moveStep(false).
 */
package actions

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.RensaZo.Activities.story_activity

class StoryTouchListener(private val activity: story_activity, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind == 0) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cleared on each press so only a hold made during this gesture counts as a
                    // pause.
                    activity.paused = false

                    val handler = Handler(Looper.getMainLooper())
                    activity.touchHandler = handler

                    // Kind 1 sets paused, the flag this kind reads at release.
                    val runnable = StoryRunnable(activity, 1)
                    activity.touchRunnable = runnable

                    handler.postDelayed(runnable, activity.delayMs)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val handler = activity.touchHandler
                    if (handler != null) {
                        val runnable = activity.touchRunnable
                        // Both fields are set together on press, so the runnable is present
                        // whenever the handler is; removing it stops a quick tap from turning into
                        // a hold.
                        handler.removeCallbacks(runnable!!)
                    }

                    // Example: released before delayMs, the runnable never ran, paused stays false
                    // and the story steps; held longer, the runnable set paused and progress
                    // resumes instead.
                    if (activity.paused) {
                        activity.resumeProgress()
                    } else {
                        activity.moveStep(true)
                    }

                    activity.paused = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Move events are consumed so the later release still reaches this listener;
                    // any other action returns false.
                    return true
                }
            }
            return false
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    activity.isLoaded = false

                    val handler = Handler(Looper.getMainLooper())
                    activity.autoHandler = handler

                    // Kind 0 sets isLoaded, the flag this kind reads at release.
                    val runnable = StoryRunnable(activity, 0)
                    activity.autoRunnable = runnable

                    handler.postDelayed(runnable, activity.delayMs)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val handler = activity.autoHandler
                    if (handler != null) {
                        val runnable = activity.autoRunnable
                        handler.removeCallbacks(runnable!!)
                    }

                    if (activity.isLoaded) {
                        activity.resumeProgress()
                    } else {
                        activity.moveStep(false)
                    }

                    activity.isLoaded = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    return true
                }
            }
            return false
        }
    }
}
