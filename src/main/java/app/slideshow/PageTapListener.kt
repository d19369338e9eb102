/*
 * Handles taps on a slideshow or preview video page, with kind deciding which fragment type owner
 * is cast to. Double taps are consumed without action. Single taps toggle system UI, close the
 * preview, or move the preview pager by one page.
 */
package app.slideshow

import android.view.GestureDetector
import android.view.MotionEvent
import app.preview.SwipeCloseFragment
import com.RensaZo.Activities.preview_activity

class PageTapListener(val owner: SwipeCloseFragment, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true for every kind consumes the double tap, so no other handler gets it.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (kind) {
            0 -> true
            else -> true
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                (owner as VideoFragment).toggleSystemUi()
                return true
            }
            else -> {
                val fragment = owner as app.preview.VideoFragment
                // Without instantChange, any single tap closes the preview; with it, only taps in
                // the middle band do.
                if (!fragment.instantChange) {
                    fragment.finishPreview()
                } else {
                    // Taps on the outer seventh of either side move to the neighbouring page
                    val width = fragment.binding.root.width
                    // For a root 1400 px wide, edge is 200: a rawX up to 200 goes back, and one of
                    // 1200 or more goes forward.
                    val edge = width / 7
                    val rawX = e.rawX
                    if (rawX <= edge) {
                        if (fragment.activity != null) {
                            val activity = fragment.activity as preview_activity
                            val binding = activity.getBinding()
                            val item = activity.getBinding().viewPager.currentItem - 1
                            // False jumps without a smooth scroll. ViewPager clamps the index, so
                            // a back tap on the first page stays there.
                            binding.viewPager.setCurrentItem(item, false)
                        }
                    } else if (rawX >= width - edge) {
                        if (fragment.activity != null) {
                            val activity = fragment.activity as preview_activity
                            val binding = activity.getBinding()
                            val item = activity.getBinding().viewPager.currentItem + 1
                            binding.viewPager.setCurrentItem(item, false)
                        }
                    } else {
                        fragment.finishPreview()
                    }
                }
                return true
            }
        }
    }
}
