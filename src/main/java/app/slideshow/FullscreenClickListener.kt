package app.slideshow

import android.view.View
import com.RensaZo.slideShow.slideshow_activity

internal class FullscreenClickListener(
    private val fragment: MediaPreviewFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                // The cast requires the fragment to be attached to a slideshow_activity. A
                // detached fragment has a null activity, and the cast then throws.
                val activity = fragment.activity as slideshow_activity
                // The flag is flipped before the branch, so it already holds the new state: true
                // means this tap hides the controls.
                activity.controlsHidden = !activity.controlsHidden

                if (activity.controlsHidden) {
                    activity.enterFullscreen()
                } else {
                    activity.supportActionBar?.show()
                    // Only layout flags are set, which clears the hide flags. The system bars
                    // reappear while the content stays laid out full screen behind them.
                    activity.window.decorView.systemUiVisibility = (
                                // Keep the content layout stable while system bars show and hide
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        // Lay out content behind the navigation bar
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        // Force activity to occupy the entire screen's area
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                )
                }
                // Overlays are refreshed on both paths so they match controlsHidden.
                activity.updateOverlays()
            }
            else -> {
                val activity = fragment.activity as slideshow_activity
                activity.controlsHidden = !activity.controlsHidden

                if (activity.controlsHidden) {
                    activity.enterFullscreen()
                } else {
                    activity.supportActionBar?.show()
                    activity.window.decorView.systemUiVisibility = (
                                // Keep the content layout stable while system bars show and hide
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        // Lay out content behind the navigation bar
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        // Force activity to occupy the entire screen's area
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                )
                }
                activity.updateOverlays()
            }
        }
    }
}
