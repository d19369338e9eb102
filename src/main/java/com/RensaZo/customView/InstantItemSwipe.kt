package com.RensaZo.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import kotlin.math.abs

/**
 * Row layout that handles taps itself but hands a drag over to parentView once the finger moves
 * past touchSlop.
 */
class InstantItemSwipe(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private var swiping = false
    private val maxClickDuration = 150
    private val maxClickDistance = 100
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0
    private val touchSlop: Float

    //view that takes over the touch events once a swipe starts
    var parentView: ViewGroup? = null

    init {
        // 8dp in pixels; on a screen with density 3 this is 24px.
        touchSlop = (8 * context.resources.displayMetrics.density).toFloat()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // After a hand-off every event is refused until the next ACTION_DOWN clears the flag; that
        // DOWN starts a new gesture here.
        if (swiping) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                swiping = false
            } else return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swiping) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                downTime = System.currentTimeMillis()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.rawX
                val upY = event.rawY
                val deltaX = downX - upX
                val deltaY = downY - upY
                // A tap counts only if the finger stayed under 100px on both axes and lifted
                // within 150ms.
                if (abs(deltaX) < maxClickDistance && abs(deltaY) < maxClickDistance) {
                    val clickDuration = System.currentTimeMillis() - downTime
                    if (clickDuration < maxClickDuration) {
                        performClick()
                    }
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (swiping) {
                    //swiping, just return false directly and use parent view to handle swipe
                    return false
                }
                val upX = event.rawX
                val upY = event.rawY
                val dx: Float = downX - upX
                val dy: Float = downY - upY
                val horizontalSwipe: Boolean = abs(dx) > touchSlop
                val verticalSwipe: Boolean = abs(dy) > touchSlop
                if (horizontalSwipe || verticalSwipe) {
                    if (!swiping) {
                        //change action to down and dispatch, then parent view can get all data for calculating
                        // velocity, gesture offsets etc.
                        event.action = MotionEvent.ACTION_DOWN
                        // rawX and rawY are screen coordinates, so parentView receives positions
                        // in screen space.
                        event.setLocation(event.rawX, event.rawY)
                        parentView?.dispatchTouchEvent(event)
                        event.action = MotionEvent.ACTION_MOVE
                    }
                    swiping = true
                    parentView?.dispatchTouchEvent(event)
                    // Returning false leaves the rest of the gesture to parentView.
                    return false
                }
            }
        }
        return true
    }

}
