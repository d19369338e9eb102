/*
 * Passes media3 player callbacks back into VideoFragment state. On the first READY it stores the
 * duration in whole seconds, seeks to the buffered position and may auto-play. Later READY events
 * apply a pending seek-bar position or resume a prepared item. ENDED either restarts playback when
 * looping or pins the seek bar at its end and pauses. Automatic transitions reset the displayed
 * time, and size changes are corrected for pixel aspect.
 */
package app.preview

import android.graphics.Point
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import utils.TimeUtils

class PlayerEventListener(
    val fragment: VideoFragment
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                // A duration of 0 marks the first READY. The player reports milliseconds, so
                // 95,400 becomes 95 seconds by integer division.
                if (fragment.duration == 0) {
                    fragment.duration = fragment.player!!.duration.toInt() / 1000
                    fragment.updateDuration()
                    fragment.seekToSeconds(fragment.bufferedPosition)
                    //Auto play
                    if (fragment.menuVisible && fragment.autoPlay) fragment.startPlayback()
                }
                // A pending seek-bar position is applied only while updateSeekOnDrag is false. The
                // end of this branch sets that flag back to true.
                if (fragment.lastSeekProgress != 0 && !fragment.updateSeekOnDrag) {
                    fragment.seekToSeconds(fragment.lastSeekProgress)
                    fragment.lastSeekProgress = 0
                }
                if (fragment.mediaPrepared && !fragment.playing) {
                    if (fragment.savedPosition != 0L) {
                        fragment.player?.seekTo(fragment.savedPosition);
                        fragment.savedPosition = 0L;
                    }
                    fragment.startPlayback()
                }
                // Both flags are reset on every READY, so each prepared-item resume happens at
                // most once.
                fragment.updateSeekOnDrag = true
                fragment.mediaPrepared = false
            }

            Player.STATE_ENDED -> if (fragment.isAdded && fragment.player != null) {
                fragment.bufferedPosition = fragment.player!!.duration.toInt() / 1000
                if (fragment.loopVideo) fragment.startPlayback()
                else {
                    fragment.binding.seekBar.progress = fragment.binding.seekBar.max
                    fragment.binding.currentTimeText.text = TimeUtils.formatDuration( fragment.duration)
                    fragment.pausePlayback()
                }
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            fragment.binding.seekBar.progress = 0;
            fragment.binding.currentTimeText.text = TimeUtils.formatDuration(0)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        val size: Point = fragment.videoSize
        size.x = videoSize.width;
        // Height is divided by the pixel ratio. For example, 1920x1080 with a ratio of 1.333 gives
        // 810.
        size.y = (videoSize.height / videoSize.pixelWidthHeightRatio).toInt()
        fragment.updateVideoSize()
    }
}
