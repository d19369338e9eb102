/*
 * RecyclerView that, once a ZoomListener is set, also feeds touch events to a ScaleGestureDetector
 * and reports the running scale of the current pinch to that listener, as zoom-in above 1 and
 * zoom-out below 1.
 */
package com.RensaZo.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.recyclerview.widget.RecyclerView

import zoom.ScaleListener
import zoom.ZoomListener

open class customRecyclerView : RecyclerView {

    // Recycler View Pinch Zoom
    private var scale = 1f
    private var lastTouchTime: Long = 0
    private var zoomEnabled = false
    private val scaleDetector: ScaleGestureDetector
    private var zoomListener: ZoomListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleDetector = ScaleGestureDetector(
            context,
            ScaleListener {
                // The steps multiply into the scale of the whole pinch, back to 1 on UP/CANCEL.
                scale *= it
                // A scale of exactly 1 reports nothing; for example, steps of 0.9 then 0.8 give
                // 0.72, which is passed to onZoomOut.
                if (scale < 1) {
                    zoomListener?.onZoomOut(scale);
                } else if (scale > 1) {
                    zoomListener?.onZoomIn(scale);
                }
            }
        )
    }

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        // Children and scrolling always get the event first, and the value super returns is
        // discarded.
        super.dispatchTouchEvent(e)
        // The whole action is compared, so only a plain UP or CANCEL ends the pinch and resets the
        // scale.
        return if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            scale = 1f
            lastTouchTime = System.currentTimeMillis()
            true
        } else {
            // With zoom off, every other event is reported as handled without touching the
            // detector.
            if (zoomEnabled) scaleDetector.onTouchEvent(e) else {
                true
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
    }

    fun setupZoomListener(zoomListener: ZoomListener?) {
        // Passing null turns zoom off, so the detector stops receiving events.
        zoomEnabled = zoomListener != null
        this.zoomListener = zoomListener
    }

}
