/*
 * Extends the subsampling image view with quarter-turn rotation. It keeps its own reference to the
 * event listener, so rotation and finger-up events can be sent when the listener implements
 * RotationListener; other listeners get only the base events. A two-finger turn is measured from
 * the angle between the fingers at the second touch to the angle when one of them lifts. The base
 * view still handles every event for pan and zoom.
 */
package app.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * The deep-zoom view of the image page: the served subsampling view plus the rotation members the
 * preview calls. A turn is a change of orientation in steps of 90 degrees, by the menu (rotateBy)
 * or by turning two fingers by 45 degrees or more while rotation is enabled; either tells the
 * listener through onImageRotation, and lifting the last finger through onUpEvent.
 */
class RotatingScaleImageView(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs) {

    /** The image event listener with the two callbacks the served view does not have. */
    interface RotationListener : OnImageEventListener {
        fun onImageRotation(degrees: Int)
        fun onUpEvent()
        /**
         * These four base callbacks get empty bodies, so an implementer only adds the rotation
         * callbacks and the remaining base ones.
         */
        override fun onImageLoaded() {}
        override fun onPreviewLoadError(e: Exception) {}
        override fun onTileLoadError(e: Exception) {}
        override fun onPreviewReleased() {}
    }

    /**
     * Kept here as well, so rotation calls can reach it.
     */
    private var listener: OnImageEventListener? = null
    private var rotationEnabled = false
    /**
     * Angle at the second finger's touch; null when no turn is being measured.
     */
    private var turnStartAngle: Float? = null

    override fun setOnImageEventListener(listener: OnImageEventListener?) {
        super.setOnImageEventListener(listener)
        this.listener = listener
    }

    fun setRotationEnabled(enabled: Boolean) {
        rotationEnabled = enabled
    }

    /** The served view's double tap never steps to 1:1, the state false asks for. */
    fun setOneToOneZoomEnabled(enabled: Boolean) {}

    fun setImage(path: String) = setImage(ImageSource.uri(path))

    /**
     * True at or below the minimum scale, that is, fully zoomed out.
     */
    val isZoomedOut: Boolean
        get() = scale <= minScale

    fun resetView() = resetScaleAndCenter()

    /** Turns the shown image by a multiple of 90 degrees, e.g. 270 plus 180 gives 90. */
    fun rotateBy(degrees: Int) {
        // The double modulo keeps a negative sum within 0..359: 90 minus 180 gives -90, which
        // becomes 270.
        orientation = ((orientation + degrees) % 360 + 360) % 360
        (listener as? RotationListener)?.onImageRotation(degrees)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (rotationEnabled && event.pointerCount == 2) {
            // Angle of the line from finger 0 to finger 1, between -180 and 180 degrees.
            val angle = Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
            when (event.actionMasked) {
                MotionEvent.ACTION_POINTER_DOWN -> turnStartAngle = angle
                // Fires when the first of the two fingers lifts, while pointerCount is still 2.
                MotionEvent.ACTION_POINTER_UP -> turnStartAngle?.let { start ->
                    turnStartAngle = null
                    // The turn snaps to the nearest quarter: 50 degrees gives 90, 30 gives none.
                    val turn = (((angle - start) % 360 + 540) % 360) - 180
                    // Exactly 45 already counts as a quarter, and 135 gives 180 because 1.5 rounds
                    // up to 2.
                    if (abs(turn) >= 45) rotateBy((turn / 90).roundToInt() * 90)
                }
            }
        }
        // The base view always sees the event, so a turn does not block pinch zoom.
        val handled = super.onTouchEvent(event)
        // Reported after the base view has handled the last finger lifting.
        if (event.actionMasked == MotionEvent.ACTION_UP) (listener as? RotationListener)?.onUpEvent()
        return handled
    }
}
