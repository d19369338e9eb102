/*
 * Runnable that shows a VideoFragment view only when alpha is exactly 1.0 and hides it otherwise.
 * Type 0 targets the controls layout, and any other type targets the play button.
 */
package app.preview

import app.views.ViewUtils

class VisibilityRunnable(
    val fragment: VideoFragment,
    val alpha: Float,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
            ViewUtils.setVisible(
                this.fragment.binding.controlsLayout,
                this.alpha == 1.0f
            )
        }
        else ->
            ViewUtils.setVisible(
                this.fragment.binding.playButton,
                this.alpha == 1.0f
            )
        }
    }
}
