/*
 * Turns an integer animation into ViewPager fake drag steps: each frame drags by the change since
 * the previous frame, and any exception from the pager stops the slideshow.
 */
package app.slideshow

import android.animation.ValueAnimator
import com.RensaZo.slideShow.slideshow_activity

class FakeDragUpdateListener(
    private val activity: slideshow_activity
) : ValueAnimator.AnimatorUpdateListener {

    private val reverse = true
    var lastValue = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (activity.binding.viewPager.isFakeDragging) {
            val currentValue = animation.animatedValue as Int
            // lastValue starts at 0, so values 0, 30, 75 give deltas 30 and 45, dragged as -30 and
            // -45 because reverse is true.
            val delta = currentValue - lastValue
            lastValue = currentValue
            try {
                if (reverse) {
                    activity.binding.viewPager.fakeDragBy(-1.0f * delta)
                } else {
                    activity.binding.viewPager.fakeDragBy(1.0f * delta)
                }
            } catch (e: Exception) {
                activity.stopSlideshow()
            }
        }
    }
}
