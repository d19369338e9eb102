/*
 * Base fragment that watches touch events for a fast one-finger downward swipe, then finishes its
 * activity with a slide-down exit animation. Subclasses forward events to handleTouch and supply
 * setInteractive.
 */
package app.preview

import android.content.Context
import android.view.MotionEvent

import androidx.fragment.app.Fragment

import com.RensaZo.R

import kotlin.math.abs

abstract class SwipeCloseFragment : Fragment() {
    var lastTouchTime = 0L
    var downX = 0f
    var downY = 0f
    /**
     * Set once a second pointer goes down and cleared on up or cancel, so a multi-touch gesture
     * never closes the preview.
     */
    var swiping = false
    /**
     * Measured in raw screen pixels; maxSwipeDuration is in milliseconds.
     */
    val swipeThreshold = 100f
    val maxSwipeDuration = 300

    abstract fun setInteractive(interactive: Boolean)

    // A quick single-finger swipe down closes the preview, if the user allows it
    fun handleTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_POINTER_DOWN -> { swiping = true }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = downX - event.rawX
                val dy = downY - event.rawY
                val elapsed = System.currentTimeMillis() - lastTouchTime
                // dy is negative for a downward move: down at y 200 and up at y 350 gives -150,
                // past the threshold. The move must also be more vertical than horizontal and last
                // under 300 ms.
                if (!swiping && abs(dy) > abs(dx) && dy < -swipeThreshold && elapsed < maxSwipeDuration) {
                    // The allow_downgesture preference counts as true when it is absent.
                    if (context?.applicationContext?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)?.getBoolean("allow_downgesture", true) == true) {
                        activity?.finish()
                        activity?.overridePendingTransition(0, R.anim.close_anim_down)
                    }
                }
                swiping = false
            }
        }
    }
}
