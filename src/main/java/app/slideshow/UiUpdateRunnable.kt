package app.slideshow

import com.RensaZo.Activities.preview_activity
import app.views.ViewUtils

// Runnables that update view visibility from an alpha value
// Mode 0: bottom controls, 1: play outline button, other modes: ads view
class UiUpdateRunnable(
    private val target: Any,
    private val alpha: Float,
    private val mode: Int
): Runnable {
    /**
     * Only an alpha of exactly 1f shows the view. Any other value, such as 0.5f, hides it with
     * animation.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val owner = target as VideoFragment
                ViewUtils.setVisibleAnimated(owner.binding.controlsLayout, alpha == 1f)
            }
            1 -> {
                val owner = target as VideoFragment
                ViewUtils.setVisibleAnimated(owner.binding.playButton, alpha == 1f)
            }
            else -> {
                // Other modes need a preview_activity target, or the cast throws
                // ClassCastException.
                val owner = target as preview_activity
                ViewUtils.setVisibleAnimated(owner.getBinding().controlsLayout, alpha == 1f)
            }
        }
    }
}
