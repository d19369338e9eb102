package app.slideshow

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.preview.SwipeCloseFragment

// Forwards touches to the owner while the gesture frame is not zoomed, then to the gesture detector.
// Mode 0: the slideshow VideoFragment, any other mode: the preview VideoFragment.
class GestureTouchListener(
    private val target: SwipeCloseFragment,
    private val detector: GestureDetector,
    private val mode: Int
): View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The owner sees touches only while the frame's zoom is exactly 1f, so a zoomed frame
        // keeps its pan gestures. The detector always gets the event.
        when (mode) {
            0 -> {
                val owner = target as VideoFragment
                if (owner.binding.gestureLayout.controller.state.zoom == 1f) {
                    owner.handleTouch(event)
                }
                detector.onTouchEvent(event)
                // Returns false so the view still receives the event.
                return false
            }
            else -> {
                val owner = target as app.preview.VideoFragment
                if (owner.binding.gestureLayout.controller.state.zoom == 1f) {
                    owner.handleTouch(event)
                }
                detector.onTouchEvent(event)
                return false
            }
        }
    }
}
