/*
 * Handles taps on the preview page by kind: kinds 0 to 2 toggle full screen, kind 3 moves the
 * pager back one page, and any other kind moves it forward one. Each branch does nothing when the
 * fragment has no activity, and assumes that the activity is preview_activity.
 */
package app.preview

import android.view.View

import com.RensaZo.Activities.preview_activity

class NavClickListener(val kind: Int, val fragment: ImagePreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1, 2 -> {
                if (fragment.activity != null) {
                    (fragment.activity as preview_activity).toggleFullScreen()
                }
            }
            3 -> {
                if (fragment.activity != null) {
                    val act = fragment.activity as preview_activity
                    // Passing false jumps to the page without a smooth scroll animation.
                    act.getBinding().viewPager.setCurrentItem(act.getBinding().viewPager.currentItem - 1, false)
                }
            }
            else -> {
                if (fragment.activity != null) {
                    val act = fragment.activity as preview_activity
                    act.getBinding().viewPager.setCurrentItem(act.getBinding().viewPager.currentItem + 1, false)
                }
            }
        }
    }
}
