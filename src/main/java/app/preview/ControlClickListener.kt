package app.preview

import android.view.View

class ControlClickListener(
    val n: VideoFragment, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 closes the preview; any other type toggles play and pause.
        when (type) {
            0 -> {
            n.finishPreview()
        }
        else -> {
            // Ignores clicks that arrive after the fragment has been detached.
            if (this.n.activity == null || !this.n.isAdded) return
            // Toggle play/pause based on current state
            if (this.n.playing) {
                n.pausePlayback()
            } else {
                n.startPlayback()
            }
        }
        }
    }
}
