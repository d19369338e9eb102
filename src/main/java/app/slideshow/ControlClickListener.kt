package app.slideshow

import android.view.View

// Click listener for the slideshow page. Mode 0 toggles the system UI,
// any other mode toggles playback.
class ControlClickListener(
    private val owner: VideoFragment,
    private val mode: Int
): View.OnClickListener {
    /**
     * While playing, a click pauses, otherwise it starts playback. Clicks are ignored
     * once the fragment is detached.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> owner.toggleSystemUi()
            else ->
            {
                if (owner.activity != null && owner.isAdded) {
                    if (owner.playing) {
                        owner.pausePlayback()
                    } else {
                        owner.startPlayback()
                    }
                }
            }
        }
    }
}
