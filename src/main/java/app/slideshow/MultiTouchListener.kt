/*
 * Routes one touch listener to different targets by mode, casting the untyped target each time, so
 * a mode that does not match the target's type throws ClassCastException. Modes 0 and 3 forward to
 * the two video fragments, 2 forwards to the image preview only at minimum scale 1, and 1 updates
 * a DoubleTapDetector's timing. Any other mode hands off to the fast scroller and returns its
 * result; every other mode returns false.
 */
package app.slideshow

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.RensaZo.mainScroller.RecyclerViewFastScroller
import gesture.DoubleTapDetector

// Multi-mode touch listener
class MultiTouchListener(
    private val target: Any,
    private val mode: Int
): View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                // Slideshow VideoFragment touch listener - forward to owner
                (target as app.slideshow.VideoFragment).handleTouch(event)
                false
            }
            1 -> {
                val detector = target as DoubleTapDetector
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        val currentTime = System.currentTimeMillis()
                        val elapsed = currentTime - detector.lastUpTime
                        // A gap over 300 ms, or a negative one after a clock change, clears primed
                        // before the tap fires; ups 200 ms apart keep it primed, 400 ms apart
                        // reset it.
                        if (elapsed < 0 || elapsed > 300) {
                            detector.primed = false
                        }
                        detector.triggerTap()
                        detector.primed = true
                        // The time is read again after triggerTap, so the next gap is measured
                        // from the end of this tap's handling.
                        detector.lastUpTime = System.currentTimeMillis()
                    }
                }
                false
            }
            2 -> {
                // ImagePreviewFragment touch listener - forward to owner when minScale == 1f
                val owner = target as app.preview.ImagePreviewFragment
                // A scale other than 1 skips the owner but still returns false.
                if (owner.minScale == 1f) owner.handleTouch(event)
                false
            }
            3 -> {
                // VideoFragment touch listener - forward to owner
                (target as app.preview.VideoFragment).handleTouch(event)
                false
            }
            else ->{
                // recyclerview Scroller touch listener - forward to owner
                RecyclerViewFastScroller.handleTouch(target as RecyclerViewFastScroller, event)
            }
        }
    }
}
