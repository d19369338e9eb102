/*
 * Forwards touches to the fragment's swipe-to-close handling only while the watched view is not
 * zoomed. For kind 0 that means gifFrame at zoom exactly 1.0; otherwise it means scaleView fully
 * zoomed out.
 */
package app.preview

import android.view.MotionEvent
import android.view.View

import com.google.android.gms.internal.ads.ImagePageBinding

class ZoomTouchListener(val binding: ImagePageBinding, val fragment: ImagePreviewFragment, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                if (binding.gifFrame.controller.state.zoom == 1.0f) {
                    fragment.handleTouch(event!!)
                }
            }
            else -> {
                if (binding.scaleView.isZoomedOut) {
                    fragment.handleTouch(event!!)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still pans and zooms.
        return false
    }
}
