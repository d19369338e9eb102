package app.preview

import android.graphics.Point
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import utils.TimeUtils

class PlayerEventListener(
    val n: VideoFragment
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                if (n.duration == 0) {
                    // Duration 0 marks the first READY. Player milliseconds become whole seconds,
                    // for example 95500 ms gives 95.
                    n.duration = n.player!!.duration.toInt() / 1000
                    n.updateDuration()
                    n.seekToSeconds(n.bufferedPosition)
                    //Auto play
                    if (n.menuVisible && n.autoPlay) n.startPlayback()
                }
                // A seek requested before the player was ready is applied once, then cleared.
                if (n.lastSeekProgress != 0 && !n.updateSeekOnDrag) {
                    n.seekToSeconds(n.lastSeekProgress)
                    n.lastSeekProgress = 0
                }
                if (n.mediaPrepared && !n.playing) {
                    // savedPosition is in milliseconds and is passed straight to seekTo, then
                    // cleared so it is applied only once.
                    if (n.savedPosition != 0L) {
                        n.player?.seekTo(n.savedPosition);
                        n.savedPosition = 0L;
                    }
                    n.startPlayback()
                }
                // These flags are reset on every READY so the one-shot steps above do not repeat.
                n.updateSeekOnDrag = true
                n.mediaPrepared = false
            }

            Player.STATE_ENDED -> if (n.isAdded && n.player != null) {
                // On end, the position is set to the full length in seconds.
                n.bufferedPosition = n.player!!.duration.toInt() / 1000
                if (n.loopVideo) n.startPlayback()
                else {
                    n.binding.seekBar.progress = n.binding.seekBar.max
                    n.binding.currentTimeText.text = TimeUtils.formatDuration( n.duration)
                    n.pausePlayback()
                }
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // An automatic transition restarts the timeline, so the bar and the time text go back to
        // 0.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            n.binding.seekBar.progress = 0;
            n.binding.currentTimeText.text = TimeUtils.formatDuration(0)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        val size: Point = n.surfaceSize
        size.x = videoSize.width;
        // Height is divided by the pixel aspect ratio, for example 1080 / (4/3) = 810. A ratio of
        // 1.0 leaves it unchanged.
        size.y = (videoSize.height / videoSize.pixelWidthHeightRatio).toInt()
        n.updateVideoSize()
    }
}
