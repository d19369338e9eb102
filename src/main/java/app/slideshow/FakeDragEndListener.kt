/*
 * Listens to the animation that drives a ViewPager fake drag and ends the drag when that animation
 * stops; a normal end also checks where the pager settled.
 */
package app.slideshow

import android.animation.Animator
import com.RensaZo.slideShow.slideshow_activity

class FakeDragEndListener(
    private val activity: slideshow_activity,
    private val targetPage: Int
) : Animator.AnimatorListener {

    private val autoPlay = true

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        activity.binding.viewPager.endFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (activity.binding.viewPager.isFakeDragging) {
            try {
                activity.binding.viewPager.endFakeDrag()
            } catch (e: Exception) {
                activity.stopSlideshow()
            }
            // Only a drag that settled on targetPage calls onEndReached, passing autoPlay, which
            // is always true.
            if (activity.binding.viewPager.currentItem == targetPage) {
                activity.onEndReached(autoPlay)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
