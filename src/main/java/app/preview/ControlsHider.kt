package app.preview

import android.view.View
import com.RensaZo.Activities.preview_activity

class ControlsHider(
    val n: VideoFragment,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // A pause cancels one hide: the flag is cleared and the button stays shown.
                if (!n.paused) {
                    if (n.activity != null) {
                        // Outside full screen, the preview is closed as well.
                        if (!((n.activity) as preview_activity).fullScreen) n.finishPreview()
                    }
                    // After the fade, type 1 removes the button from layout.
                    n.binding.playButton.animate().alpha(0.0f).withEndAction(ControlsHider(
                        n, 1
                    )).start()
                } else {
                    n.paused = false
                }
            }
            1 -> n.binding.playButton.visibility = View.GONE
            else -> {
                n.updateDuration()
                n.seekToSeconds(0)
            }
        }
    }
}
