/*
 * Runs one of three play-button or seek actions on a VideoFragment chosen by mode. Mode 0 fades
 * the button out and chains mode 1 to hide it when the fade ends; other modes refresh the duration
 * label and seek to zero.
 */
package app.slideshow

import android.view.View
import com.RensaZo.slideShow.slideshow_activity

// Runnables for the play outline button and the seek reset of a slideshow page
class SlideshowRunnable(private val owner: VideoFragment, private val mode: Int) : Any(),
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // A set paused flag cancels this one fade and is cleared, so the next run fades
                // normally.
                if (!owner.paused) {
                    if (owner.activity != null && !(owner.activity as slideshow_activity).controlsHidden) {
                        owner.toggleSystemUi()
                    }
                    owner.binding.playButton.animate().alpha(0f).withEndAction(SlideshowRunnable(owner, 1)).start()
                } else {
                    owner.paused = false
                }
            }
            1 -> {
                owner.binding.playButton.visibility = View.GONE
            }
            else -> {
                owner.updateDurationLabel()
                owner.seekTo(0)
            }
        }
    }
}
