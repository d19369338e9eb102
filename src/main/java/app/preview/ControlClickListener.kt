/*
 * Routes clicks on the video preview controls to the VideoFragment: type 0 closes the preview, and
 * any other type switches between pausing and starting playback.
 */
package app.preview

import android.view.View

class ControlClickListener(
    val fragment: VideoFragment, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
            fragment.finishPreview()
        }
        else -> {
            // Once the fragment is detached or has no activity, the click does nothing.
            if (this.fragment.activity == null || !this.fragment.isAdded) return
            // Toggle play/pause based on current state
            if (this.fragment.playing) {
                fragment.pausePlayback()
            } else {
                fragment.startPlayback()
            }
        }
        }
    }
}
