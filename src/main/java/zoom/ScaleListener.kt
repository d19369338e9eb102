package zoom

import android.view.ScaleGestureDetector

/** A pinch detector's listener that hands onScale the scale factor of each step of the pinch. */
class ScaleListener(private val onScale: (Float) -> Unit) : ScaleGestureDetector.OnScaleGestureListener {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        onScale(detector.scaleFactor)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
