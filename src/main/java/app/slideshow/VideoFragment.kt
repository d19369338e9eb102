/*
 * Fragment for one video page: it shows a Glide thumbnail until playback starts, then builds an
 * ExoPlayer for the item's path and renders into a TextureView. The playing and savedPosition
 * fields drive the play button, the keep-screen-on flag and the seek bar, whose range is whole
 * seconds. Paging visibility arrives through setMenuVisibility: becoming visible starts playback,
 * because autoPlay is true, and leaving pauses it. The surface is attached by whichever of
 * initPlayer or onSurfaceTextureAvailable runs second. The player is released in onDestroy unless
 * the activity is changing configuration.
 */
package app.slideshow

import android.view.WindowManager
import utils.AppUtils
import app.dorvoto.AdInitializer
import app.dispatch2.LambdaDispatch
import app.photos.schema.MediaItem2
import app.preview.SwipeCloseFragment
import com.RensaZo.R
import com.RensaZo.slideShow.slideshow_activity
import com.bumptech.glide.Glide
import utils.TimeUtils
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.app.ActionBar
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import databinding.VideoPageBinding
import java.io.File

class VideoFragment : SwipeCloseFragment(), TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    var _binding: VideoPageBinding? = null
    /**
     * Reading binding throws until onCreateView has set _binding.
     */
    val binding get() = _binding!!
    lateinit var media: MediaItem2

    var player: ExoPlayer? = null
    var paused = false
    /**
     * Starts at 1x1 so an aspect computed before the real size arrives is 1 rather than NaN.
     */
    val videoSize = Point(1, 1)
    var screenWidth = 0
    var screenHeight = 0
    var playing = false
    /**
     * Milliseconds, taken from the player's currentPosition or from seek bar seconds times 1000.
     */
    var savedPosition = 0L
    var controlsHidden = false
    var mediaPrepared = false
    val autoPlay = true
    val mainHandler = Handler(Looper.getMainLooper())
    var userSeeking = false
    var scrubbing = false
    var viewCreated = false
    /**
     * Whole seconds; it sets the seek bar max and the duration label.
     */
    var durationSeconds = 0
    var lastSeekTarget = 0
    var pendingSeekPosition = 0
    var menuVisible = false

    override fun setInteractive(interactive: Boolean) {
        // interactive true fades the controls, and the play button too while playing, to alpha 0,
        // then removes them and ignores seek bar events; false brings them back at alpha 1.
        val newAlpha = if (interactive) 0f else 1f
        controlsHidden = interactive

        if (interactive) {
            binding.seekBar.setOnSeekBarChangeListener(null)
        } else {
            binding.seekBar.setOnSeekBarChangeListener(this)
        }

        // Visibility changes only in the end action, so the fade finishes before the layout is
        // removed.
        binding.controlsLayout.animate().alpha(newAlpha).withEndAction {
            binding.controlsLayout.visibility =
                if (interactive) View.GONE else View.VISIBLE
        }.start()

        if (playing) {
            binding.playButton.animate().alpha(newAlpha).withEndAction {
                binding.playButton.visibility =
                    if (interactive) View.GONE else View.VISIBLE
            }.start()
        }
    }

    /**
     * Requires a player. Position 0 counts as unfinished, so a player that hasn't moved never
     * reads as complete, whatever duration reports.
     */
    fun isPlaybackComplete(): Boolean {
        val pos = player!!.contentPosition
        val dur = player!!.duration
        return pos != 0L && pos >= dur
    }

    /**
     * Returns without an attached activity or when a player exists, so repeated calls build at
     * most one player.
     */
    fun initPlayer() {
        if (activity == null) return
        if (player != null) return
        player = ExoPlayer.Builder(requireContext()).build()
        var videoUri = Uri.parse(media.path)
        if (!media.path.startsWith("content://")) {
            videoUri = Uri.fromFile(File(media.path))
        }
        mediaPrepared = true
        val mediaItem = MediaItem.Builder().setUri(videoUri).build()
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        // The texture may not exist yet. The surface is attached here when it already does, else
        // when it becomes available.
        if (binding.textureView.surfaceTexture != null) {
            player!!.setVideoSurface(Surface(binding.textureView.surfaceTexture))
        }
        player!!.addListener(PlayerEventListener(this))
    }

    fun startPlayback() {
        // The first call only builds the player and returns without playing; a later call, such as
        // from onSurfaceTextureAvailable while the page is visible, starts playback.
        if (player == null) {
            initPlayer()
            return
        }
        // A visible thumbnail is hidden here so that the texture underneath shows.
        if (binding.thumbnail.visibility == View.VISIBLE) {
            binding.thumbnail.visibility = View.GONE
            initPlayer()
        }
        // A finished video restarts from 0 instead of playing at its end.
        if (isPlaybackComplete()) {
            seekTo(0)
        }
        playing = true
        binding.playButton.setImageResource(R.drawable.circle_pause)
        // Half a second after play starts, the bars hide (unless paused meanwhile) and the play
        // button fades out.
        Handler(Looper.getMainLooper()).postDelayed(SlideshowRunnable(this, 0), 500L)
        player!!.playWhenReady = true
        // The screen stays on only while playing; pausePlayback clears the flag again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun pausePlayback() {
        if (player == null) return
        playing = false
        // playWhenReady is turned off only before the end; a completed player is left as it is.
        if (!isPlaybackComplete()) {
            player!!.playWhenReady = false
        }
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        savedPosition = player!!.currentPosition
        binding.playButton.setImageResource(R.drawable.circle_play)
        binding.playButton.animate().alpha(1f).start()
        binding.playButton.visibility = View.VISIBLE
    }

    /**
     * position is in seconds: seekTo(12) seeks the player to 12000 ms and puts 12 on the seek bar.
     */
    fun seekTo(position: Int) {
        val p = player
        if (p != null) {
            p.seekTo(position * 1000L)
            binding.seekBar.progress = position
            binding.currentTimeText.text = TimeUtils.formatDuration(position)
            // While playing, savedPosition keeps its earlier value.
            if (!playing) {
                savedPosition = player!!.currentPosition
            }
        }
    }

    /**
     * The seek bar range is the duration in whole seconds, matching seekTo. The UI-thread block
     * holds a player at the start; a page not yet shown has none.
     */
    fun updateDurationLabel() {
        binding.seekBar.max = durationSeconds
        binding.durationText.text = TimeUtils.formatDuration(durationSeconds)
        if (activity != null) {
            requireActivity().runOnUiThread {
                player?.playWhenReady = false
                savedPosition = 0L
            }
        }
    }

    /**
     * In portrait the controls sit above the navigation bar and the ad banner. With a 48 px bar
     * and a 50 px ad_size, bottomMargin is 98 and the side padding is 0. In landscape,
     * bottomMargin is 0 and the controls get 48 px padding left and right.
     */
    fun updateControlsLayout() {
        val normalMargin = resources.getDimension(R.dimen.ad_size).toInt()
        val realMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(realMetrics)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        var navHeight = 0
        // A real display larger than the usable area means an on-screen navigation bar, whose
        // height comes from the platform's navigation_bar_height dimen.
        if (realMetrics.widthPixels - metrics.widthPixels > 0 || realMetrics.heightPixels - metrics.heightPixels > 0) {
            val res = requireContext().resources
            val resId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resId > 0) {
                navHeight = res.getDimensionPixelSize(resId)
            }
        }
        var extraMargin = normalMargin
        // The ad margin drops to 0 when the device is offline or ads are disabled.
        if (!AppUtils.isNetworkAvailable(requireActivity()) || !AdInitializer.adsEnabled) {
            extraMargin = 0
        }
        val bottomMargin: Int
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomMargin = 0
        } else {
            bottomMargin = navHeight + extraMargin
            navHeight = 0
        }
        binding.controlsLayout.setPadding(navHeight, 0, navHeight, 0)
        val params = binding.controlsLayout.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = bottomMargin

        // The views follow controlsHidden; autoPlay is always true, so the play button hides along
        // with the controls.
        if (!controlsHidden) {
            binding.controlsLayout.visibility = View.VISIBLE
            binding.playButton.visibility = View.VISIBLE
        } else {
            binding.controlsLayout.visibility = View.GONE
            if (autoPlay) binding.playButton.visibility = View.GONE
        }
    }

    /**
     * Fits the texture inside the screen while keeping the video's aspect. Example: a 1920x1080
     * video on a 1080x2340 screen gives aspect 1.78 > 0.46, so width 1080 and height 1080/1.78 =
     * 607.
     */
    fun updateVideoAspect() {
        if (activity == null) return
        val aspect = videoSize.x.toFloat() / videoSize.y
        val screenAspect = screenWidth.toFloat() / screenHeight
        if (aspect > screenAspect) {
            val height = (screenWidth / aspect).toInt()
            val params = FrameLayout.LayoutParams(screenWidth, height)
            binding.textureView.layoutParams = params
        } else {
            val width = (screenHeight * aspect).toInt()
            val params = FrameLayout.LayoutParams(width, screenHeight)
            binding.textureView.layoutParams = params
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rereads the screen size after rotation and, once a view exists, refits the video and the
        // controls.
        super.onConfigurationChanged(newConfig)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        if (_binding != null) {
            updateVideoAspect()
            updateControlsLayout()
            binding.gestureLayout.viewTreeObserver.addOnGlobalLayoutListener(PageLayoutListener(this, 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VideoPageBinding.inflate(inflater, container)
        // A page created with initialize_fragment false gets only the inflated layout, and media
        // stays uninitialized, so that page must not reach initPlayer.
        if (arguments != null && !requireArguments().getBoolean("initialize_fragment", true)) {
            return binding.root
        }
        media = requireArguments().getSerializable("media") as MediaItem2
        binding.gestureLayout.controller.settings.setDoubleTapEnabled(true)
        binding.thumbnail.setOnClickListener(ControlClickListener(this, 0))
        binding.playButton.setOnClickListener(ControlClickListener(this, 1))
        binding.seekBar.setOnSeekBarChangeListener(this)
        binding.seekBar.setOnClickListener(null)
        Glide.with(requireContext()).load(media.path).into(binding.thumbnail)
        if (activity != null) {
            // Controls start hidden when the activity window is already fullscreen.
            controlsHidden = requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        updateControlsLayout()
        // viewCreated guards setMenuVisibility's autoplay and onDestroy's view resets, since
        // either can run before the view exists.
        viewCreated = true
        updateVideoAspect()
        binding.textureView.surfaceTextureListener = this
        TimeUtils.runInBackground(LambdaDispatch(this, 4))
        Handler(Looper.getMainLooper())
        if (activity != null) {
            val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        val tapDetector = GestureDetector(context, PageTapListener(this, 0))
        binding.thumbnail.setOnTouchListener(MultiTouchListener(this, 0))
        binding.gestureLayout.setOnTouchListener(GestureTouchListener(this, tapDetector, 0))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the activity is being recreated for a configuration change, this returns before the
        // pause and release.
        if (requireActivity().isChangingConfigurations) return
        pausePlayback()
        if (player != null) {
            player!!.stop()
            player!!.release()
            player = null
        }
        if (viewCreated) {
            binding.currentTimeText.text = TimeUtils.formatDuration(0)
            binding.seekBar.progress = 0
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        pausePlayback()
    }

    /**
     * Only user drags act. With a player, the seconds value seeks at once; without one, it is
     * stored as savedPosition in ms (30 becomes 30000) and startPlayback builds the player.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (player != null) {
                if (scrubbing) {
                    pendingSeekPosition = progress
                }
                seekTo(progress)
            }
            if (player == null) {
                savedPosition = progress * 1000L
                startPlayback()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateControlsLayout()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Playback holds during a drag; onStopTrackingTouch resumes it, or calls startPlayback if
        // the video was not playing.
        if (player == null) return
        player!!.playWhenReady = false
        userSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (player == null) return
        if (playing) {
            player!!.playWhenReady = true
        } else {
            startPlayback()
        }
        userSeeking = false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A player built before the texture existed gets its surface now.
        player?.setVideoSurface(Surface(surface))
        // Starts only when this page is the visible one, which setMenuVisibility records in
        // menuVisible.
        if (autoPlay) {
            if (menuVisible) {
                startPlayback()
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player lets go of the surface and the TextureView releases the SurfaceTexture.
        player?.clearVideoSurface()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Flips the slideshow activity's controlsHidden and applies it as SystemUiVisibilityListener
     * mode 0 does; the cast requires a slideshow_activity host.
     */
    fun toggleSystemUi() {
        if (activity != null) {
            val activity = activity as slideshow_activity
            activity.controlsHidden = !activity.controlsHidden
            if (activity.controlsHidden) {
                activity.enterFullscreen()
            } else {
                val supportActionBar: ActionBar? = activity.supportActionBar
                supportActionBar?.show()
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            activity.updateOverlays()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The old menuVisible is compared before being overwritten, so only a visible-to-hidden
        // change pauses playback, while becoming visible starts it once the view exists.
        if (this.menuVisible && !menuVisible) {
            pausePlayback()
        }
        this.menuVisible = menuVisible
        if (viewCreated) {
            if (menuVisible) {
                if (autoPlay) startPlayback()
            }
        }
    }
}
