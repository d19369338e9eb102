package zoom

import android.view.ScaleGestureDetector

/** A pinch detector's listener that runs onScale at each step of the pinch. */
class ScaleListener(private val onScale: () -> Unit) : ScaleGestureDetector.OnScaleGestureListener {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        onScale()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
