/*
 * Feeds media3 player events into the VideoFragment's playback state and controls. The first
 * STATE_READY, while durationSeconds is still 0, stores the duration, seeks to lastSeekTarget and
 * may autostart; each READY then applies a pending seek and resumes prepared media at its saved
 * position. STATE_ENDED moves the controls to the end, pauses, clears the activity's handler and
 * advances the slideshow if it is running. Auto transitions reset the progress display, and size
 * changes update the stored video size.
 */
package app.slideshow

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.RensaZo.slideShow.slideshow_activity
import utils.TimeUtils

// Player.Listener for media playback events
class PlayerEventListener(private val owner: VideoFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                if (owner.durationSeconds == 0) {
                    // Milliseconds become whole seconds by integer division, e.g. 65400 ms gives
                    // 65.
                    owner.durationSeconds = owner.player!!.duration.toInt() / 1000
                    owner.updateDurationLabel()
                    owner.seekTo(owner.lastSeekTarget)
                    if (owner.menuVisible && owner.autoPlay) owner.startPlayback()
                }
                // A zero position means no pending seek; the value is cleared so it applies once.
                if (owner.pendingSeekPosition != 0 && !owner.scrubbing) {
                    owner.seekTo(owner.pendingSeekPosition)
                    owner.pendingSeekPosition = 0
                }
                if (owner.mediaPrepared && !owner.playing) {
                    // savedPosition goes straight to the player and is reset so it is used only
                    // once.
                    if (owner.savedPosition != 0L) {
                        owner.player?.seekTo(owner.savedPosition)
                        owner.savedPosition = 0
                    }
                    owner.startPlayback()
                }
                // Every READY ends with scrubbing true, so later pending seeks wait until
                // something else clears it.
                owner.scrubbing = true
                owner.mediaPrepared = false
            }
            Player.STATE_ENDED -> {
                if (owner.isAdded) {
                    val player = owner.player
                    if (player != null) {
                        // Stored in seconds, the same unit as durationSeconds.
                        owner.lastSeekTarget = player.duration.toInt() / 1000
                        owner.binding.seekBar.progress = owner.binding.seekBar.max
                        owner.binding.currentTimeText.text = TimeUtils.formatDuration(owner.durationSeconds)
                        owner.pausePlayback()
                        if (owner.activity != null) {
                            (owner.activity as slideshow_activity).handler.removeCallbacksAndMessages(null)
                            if ((owner.activity as slideshow_activity).slideshowRunning) {
                                (owner.activity as slideshow_activity).goToNextPage()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            owner.binding.seekBar.progress = 0
            owner.binding.currentTimeText.text = TimeUtils.formatDuration(0)
        }
    }

    override fun onVideoSizeChanged(vidSize: VideoSize) {
        super.onVideoSizeChanged(vidSize)
        owner.videoSize.x = vidSize.width
        // Height is divided by the pixel ratio, e.g. 1080 with ratio 2.0 gives 540, and 1080 with
        // ratio 1.0 stays 1080.
        owner.videoSize.y = (vidSize.height / vidSize.pixelWidthHeightRatio).toInt()
        owner.updateVideoAspect()
    }
}
