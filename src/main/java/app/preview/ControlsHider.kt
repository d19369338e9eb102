/*
 * Runnable whose type selects one step on a VideoFragment: type 0 fades the play button out unless
 * the fragment is marked paused, type 1 removes the button when that fade ends, and any other type
 * refreshes the duration and rewinds to zero.
 */
package app.preview

import android.view.View
import com.RensaZo.Activities.preview_activity

class ControlsHider(
    val fragment: VideoFragment,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (!fragment.paused) {
                    if (fragment.activity != null) {
                        if (!((fragment.activity) as preview_activity).fullScreen) fragment.finishPreview()
                    }
                    // The fade's end action is a new hider of type 1, so the button leaves the
                    // layout only after the animation finishes.
                    fragment.binding.playButton.animate().alpha(0.0f).withEndAction(ControlsHider(
                        fragment, 1
                    )).start()
                } else {
                    // A paused fragment skips only this one pass, and the flag is cleared for the
                    // next one.
                    fragment.paused = false
                }
            }
            1 -> fragment.binding.playButton.visibility = View.GONE
            else -> {
                fragment.updateDuration()
                fragment.seekToSeconds(0)
            }
        }
    }
}
