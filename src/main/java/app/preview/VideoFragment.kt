/*
 * Previews one video item. It shows the item's thumbnail, builds an ExoPlayer on demand and routes
 * its output to a TextureView surface. It drives a seek bar and time labels in whole seconds and
 * fades the control overlay in and out. onCreateView reads the media from arguments, wires the
 * listeners and measures the screen. Playback then starts from the play button, the seek bar,
 * surface availability or the page becoming visible. Shared state such as playing, savedPosition,
 * menuVisible and viewCreated decides what each callback does, and binding and media must be set
 * before most methods run.
 */
package app.preview

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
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
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.slideshow.GestureTouchListener
import app.slideshow.MultiTouchListener
import app.slideshow.PageLayoutListener
import app.slideshow.PageTapListener
import ui.UiRunnable
import app.dorvoto.AdInitializer
import callbacks.SetupCallback
import utils.TimeUtils
import databinding.VideoPageBinding
import utils.AppUtils

import com.RensaZo.Activities.preview_activity
import com.RensaZo.R
import app.photos.schema.MediaItem2 as Media
import com.bumptech.glide.Glide

import java.io.File

/**
 * Acts as its own TextureView surface listener and SeekBar listener, so the player and seek bar
 * callbacks all land on this one fragment and share its fields.
 */
class VideoFragment : SwipeCloseFragment(), TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener
{
    lateinit var  binding: VideoPageBinding
    lateinit var  media: Media
    var player: ExoPlayer? = null
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var instantChange: Boolean = false
    var autoPlay: Boolean = false
    var loopVideo: Boolean = false
    var bufferedPosition = 0
    var seeking = false
    // Only written while updateSeekOnDrag is true; it holds the last seek bar value the user
    // dragged to, in seconds.
    var lastSeekProgress: Int = 0
    var playing = false
    var duration = 0
    // Position in milliseconds. It is recorded on pause and on seeks made while not playing, and
    // taken from the seek bar (progress times 1000) when no player exists yet.
    var savedPosition: Long = 0
    // Starts at 1x1 and is the only input updateVideoSize uses for the video's aspect ratio.
    val videoSize = Point(1,1)
    // Mirrors the last value passed to setMenuVisibility; the surface callback autoplays only
    // while this is true.
    var menuVisible = false
    // Becomes true only when the argument-driven setup in onCreateView has run, so
    // binding-dependent work can check it.
    var viewCreated = false
    var paused = false
    var mediaPrepared: Boolean = false
    val handler: Handler = Handler()
    var updateSeekOnDrag = false
    var controlsHidden: Boolean = false
    // Passing true hides the controls: the seek bar listener is detached so the bar ignores input,
    // and the overlay fades to 0. Passing false reattaches the listener and fades to 1. The play
    // button fades only while playing, so a paused video keeps its button.
    override fun setInteractive(interactive: Boolean) {
        controlsHidden = interactive
        val alpha : Float
        if (interactive) {
            binding.seekBar.setOnSeekBarChangeListener(null)
            alpha = 0f
        } else {
            binding.seekBar.setOnSeekBarChangeListener(this)
            alpha = 1f
        }

        binding.controlsLayout.run {
            animate().alpha(alpha).withEndAction(VisibilityRunnable(this@VideoFragment, alpha, 0))
        }.start()

        if (playing) {
            binding.playButton.run {
                animate().alpha(alpha).withEndAction(VisibilityRunnable(this@VideoFragment, alpha, 1))
            }.start()
        }
    }

    // Needs a non-null player. A position of 0 never counts as ended, so a fresh player is not
    // reported as finished. For example, position 30000 with duration 30000 returns true.
    fun isPlaybackEnded(): Boolean {
        val position = player!!.contentPosition
        val duration = player!!.duration
        return position != 0L && position >= duration
    }

    // The first call only builds the player and returns without setting playing. Later calls hide
    // the thumbnail if it is still shown, rewind to 0 if the end was reached, then start output
    // and keep the screen on.
    fun startPlayback() {
        if (player == null) {
            initPlayer()
          return
        }else if (binding.thumbnail.visibility == View.VISIBLE) {
            binding.thumbnail.visibility = View.GONE
            initPlayer()
        }
        if (isPlaybackEnded()) {
            seekToSeconds(0)
        }
        playing = true
        binding.playButton.setImageResource(R.drawable.ic_pause_24px)

        // ControlsHider is posted on the main looper 500 ms after playback starts.
        Handler(Looper.getMainLooper()).postDelayed(ControlsHider(this, 0), 500L)

        player!!.setPlayWhenReady(true)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Does nothing without a player. When playback has ended, playWhenReady is left as is. The
    // screen-on flag is cleared, the current position is saved, and the play icon is restored at
    // full alpha and made visible.
    fun pausePlayback() {
        if (player == null) {
            return
        }
        playing = false
        if (!isPlaybackEnded()) {
            player!!.setPlayWhenReady(false)
        }
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        savedPosition = player!!.getCurrentPosition()
        binding.playButton.setImageResource(R.drawable.ic_play_circle_24px)
        binding.playButton.animate().alpha(1f).start()
        binding.playButton.visibility = View.VISIBLE
    }


    // Returns early when detached or when a player already exists, so a player is built at most
    // once until onDestroy nulls it. It sets looping, loads the media and prepares it, attaches
    // the surface if ready, and registers the event listener last.
    fun initPlayer() {
        if (activity == null || player != null) {
            return
        }

        player = ExoPlayer.Builder(requireContext()).build().also { exoPlayer ->
            if (loopVideo) exoPlayer.repeatMode = Player.REPEAT_MODE_ONE

            // The prefix check is case-sensitive; any other path is treated as a file on disk.
            val videoUri = if (media.path.startsWith("content://", false)) {
                Uri.parse(media.path)!!
            } else {
                Uri.fromFile(File(media.path))
            }
            // Set before prepare() is called, so it marks that a player was configured rather than
            // that loading finished.
            mediaPrepared = true

            val mediaItem: MediaItem = MediaItem.Builder()
                .setUri(videoUri)
                .build()
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()

            // The surface is attached here if the texture is already available, else when it
            // becomes available.
            if (binding.textureView.surfaceTexture != null) {
                exoPlayer.setVideoSurface(Surface(binding.textureView.getSurfaceTexture()))
            }

            exoPlayer.addListener(PlayerEventListener(this))
        }
    }

    // Converts seconds to milliseconds, so 75 seeks to 75000 ms. It sets the bar to 75 and formats
    // the label. This is skipped entirely without a player; while paused, the new position is also
    // saved.
    fun seekToSeconds(seconds: Int) {
        player?.run {
            seekTo((seconds * 1000L))
            binding.seekBar.progress = seconds
            binding.currentTimeText.text = TimeUtils.formatDuration(seconds)
            if (!playing) {
                savedPosition = this.getCurrentPosition()
            }
        }
    }

    // The seek bar max and label take duration as whole seconds, the same unit seekToSeconds uses.
    // UiRunnable is posted only while attached to an activity.
    fun updateDuration() {
        binding.seekBar.max = duration
        binding.durationText.text = TimeUtils.formatDuration(duration)
        if (activity != null) {
            requireActivity().runOnUiThread(UiRunnable(this, 18))
        }
    }

    // Re-measures the screen on rotation. Size and margin updates run only after the binding
    // exists, and a new PageLayoutListener is added on each change.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        if (::binding.isInitialized) {
            updateVideoSize()
            updateLayoutMargins()
            binding.gestureLayout.viewTreeObserver.addOnGlobalLayoutListener(PageLayoutListener(this,3))
        }
    }



    // Without arguments, or with initialize_fragment set to false, only the layout is inflated and
    // no listeners, media or player state are set up.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding =VideoPageBinding.inflate(inflater,container)
        // Setup runs when there are arguments, unless they set initialize_fragment to false.
        if (arguments != null && requireArguments().getBoolean("initialize_fragment", true))
        {
            // The "media" argument must be present and of the Media type, or this cast throws.
            media = requireArguments().getSerializable("media") as Media
            binding.gestureLayout.controller.settings.setDoubleTapEnabled(true)
            binding.thumbnail.setOnClickListener(ControlClickListener(this, 0))
            binding.playButton.setOnClickListener(ControlClickListener(this, 1))
            binding.seekBar.setOnSeekBarChangeListener(this)
            binding.seekBar.setOnClickListener(null)
            Glide.with(requireContext()).load(media.path).into(binding.thumbnail)
            if (activity != null) {
                // When the fullscreen system UI flag is set, controls start hidden.
                controlsHidden = ((requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
            loadPreferences()
            // Screen size must be measured before updateVideoSize, which divides by screenHeight.
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            updateLayoutMargins()
            // Set before the surface listener is registered, so a surface that becomes available
            // can rely on setup having run.
            viewCreated = true
            binding.textureView.setSurfaceTextureListener(this)
            updateVideoSize()
            TimeUtils.runInBackground(SetupCallback(this,2))
            Handler(Looper.getMainLooper())
            if (activity != null) {
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            // The detector is handed to GestureTouchListener, which receives the gesture layout's
            // touches.
            val gestureDetector =GestureDetector(context,PageTapListener(this,1))
            binding.thumbnail.setOnTouchListener(MultiTouchListener(this,3))

            // video gesture handling
            binding.gestureLayout.setOnTouchListener(
                GestureTouchListener(
                    this,gestureDetector,1
                )
            )
        }
        return binding.root
    }
    // Throws if the host activity is not a preview_activity.
    fun finishPreview() {
        if (activity != null) {
            (activity as preview_activity).toggleFullScreen()
        }
    }

    // Teardown is skipped while the activity is changing configuration. Otherwise pausing first
    // clears the screen-on flag and saves the position, and then the player is stopped, released
    // and nulled. The UI is reset only if setup ran, since binding-bound views exist only then.
    override fun onDestroy() {
        super.onDestroy()
        if (!requireActivity().isChangingConfigurations) {
            pausePlayback()
            player?.run {
                stop()
                release()
                player = null
            }
            if (viewCreated) {
                binding.currentTimeText.text = TimeUtils.formatDuration(0)
                binding.seekBar.progress = 0
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    // Pausing here stops the video and clears the screen-on flag whenever the fragment leaves the
    // foreground.
    override fun onPause() {
        super.onPause()
        paused = true
        pausePlayback()
    }

    // Programmatic progress changes, such as those from seekToSeconds, are ignored. With no
    // player, the target is stored in milliseconds (42 becomes 42000) and startPlayback is called,
    // which builds the player.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        if (player != null) {
            if (updateSeekOnDrag) {
                lastSeekProgress = progress
            }
            seekToSeconds(progress)
        }
        if (player == null) {
            savedPosition = progress * 1000L
            startPlayback()
        }
    }

    // Preferences are reloaded on each resume so changes made elsewhere take effect, and margins
    // are recomputed for the current ad and nav bar state.
    override fun onResume() {
        super.onResume()
        loadPreferences();
        updateLayoutMargins()
    }

    // All keys come from "Gallery_Preference", and each falls back to false when the context is
    // gone or the key is missing.
    fun loadPreferences() {
        loopVideo = context?.applicationContext?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)?.getBoolean("loopVideo", false) ?: false
        autoPlay = context?.applicationContext?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)?.getBoolean("autoPlayVideo", false) ?: false
        instantChange = context?.applicationContext?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)?.getBoolean("Instant_Change", false) ?: false
        context?.applicationContext?.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)?.getBoolean("allow_videogesture", true)
    }

    // Output is halted during the drag without touching playing, so onStopTrackingTouch knows
    // whether to resume.
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val player = player ?: return
        player.setPlayWhenReady(false)
        seeking = true
    }

    // If the video was playing, output resumes. Otherwise startPlayback runs, so releasing the
    // thumb on a paused video starts it.
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val player = player ?: return
        if (playing) {
            player.setPlayWhenReady(true)
        } else {
            startPlayback()
        }
        seeking = false
    }

    // Autoplay happens only when enabled and the page is currently the visible one.
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int)
    {
        // A player built before the texture existed gets its surface now.
        player?.setVideoSurface(Surface(surface))
        if (autoPlay && menuVisible) {
            startPlayback()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    // Returning true tells the TextureView to release the SurfaceTexture itself.
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player lets go of the surface and the TextureView releases the SurfaceTexture.
        player?.clearVideoSurface()
        return true
    }

    // A difference between the real display size and the app display size is taken to mean a
    // navigation bar is present, and its height is read from the system dimension. The ad height
    // is dropped when offline, when ads are off or when no banner has been counted.
    fun updateLayoutMargins() {
        var adViewBottomMargin = resources.getDimension(R.dimen.adview_height).toInt()
        val bottomMargin: Int
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val displayMetrics2 = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics2)
        var navBarHeight: Int
        if (displayMetrics.widthPixels - displayMetrics2.widthPixels > 0 ||
            displayMetrics.heightPixels - displayMetrics2.heightPixels > 0
        ) {
            val res: Resources = requireContext().getResources()
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            navBarHeight =
                if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0 // navbar height
        } else {
            navBarHeight = 0
        }
        if (!AppUtils.isNetworkAvailable(requireActivity()) || !AdInitializer.adsEnabled || TimeUtils.bannerCount == 0) {
            adViewBottomMargin = 0
        }
        // In landscape the nav bar height pads both sides; in portrait it is added
        // to the ad height as bottom margin, e.g. 126 + 150 = 276 with no side padding.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //landscape
            bottomMargin = 0
        } else {        //portrait
            bottomMargin = navBarHeight + adViewBottomMargin
            navBarHeight = 0
        }

        binding.controlsLayout.setPadding(navBarHeight, 0, navBarHeight, 0)

        (binding.controlsLayout.getLayoutParams() as RelativeLayout.LayoutParams).bottomMargin =
            bottomMargin
        // When hidden, the play button is hidden only under autoplay. Otherwise it keeps its
        // current visibility.
        if (!controlsHidden) {
            binding.controlsLayout.visibility = View.VISIBLE
            binding.playButton.visibility = View.VISIBLE
        } else {
            binding.controlsLayout.visibility = View.GONE
            if (autoPlay) {
                binding.playButton.visibility = View.GONE
            }
        }
    }


    fun updateVideoSize() {
        if (activity == null) {
            return
        }
        val width: Int
        val height: Int
        // videoSize starts at 1x1, so until a real size is set the video is fitted as a square.
        // The fit keeps the aspect ratio: for a 1920x1080 surface on a 1080x2340 screen, 1.78 >
        // 0.46, so the view becomes 1080x607.
        val videoRatio = videoSize.x * 1f / videoSize.y
        val screenRatio = screenWidth * 1f / screenHeight
        // A narrower video fills the height instead. For example, 720x1600 on 1080x2340 gives 0.45
        // < 0.46, so the view becomes 1053x2340.
        if (videoRatio > screenRatio) {
            width = screenWidth
            height = (screenWidth / videoRatio).toInt()
            binding.textureView.setLayoutParams(FrameLayout.LayoutParams(width, height))
        } else {
            height = screenHeight
            width = (screenHeight * videoRatio).toInt()
            binding.textureView.setLayoutParams(FrameLayout.LayoutParams(width, height))
        }
    }

    // Playback pauses only when the page goes from visible to hidden, and starts when it becomes
    // visible after setup if autoplay is on.
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (menuVisible && !visible) {
            pausePlayback()
        }
        menuVisible = visible
        if (viewCreated && visible) {
            if (autoPlay) {
                startPlayback()
            }
        }
    }
}
