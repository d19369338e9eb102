/*
 * Reacts to system UI visibility changes for the slideshow activity (mode 0) or the preview
 * activity (any other mode), casting the stored activity to match, so mode and activity type must
 * agree or the cast throws. In both branches the activity's hidden flag is set only when both the
 * low-profile and fullscreen bits are present. Then either the bars are hidden, or the action bar
 * and a layout-stable visibility are restored. Finally the activity refreshes its overlays or
 * fullscreen UI.
 */
package app.slideshow

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.RensaZo.Activities.preview_activity
import com.RensaZo.slideShow.slideshow_activity

class SystemUiVisibilityListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        when (mode) {
            0 -> {
                val slideshowActivity = activity as slideshow_activity
                // Example: a visibility with only FULLSCREEN set yields false, so the controls
                // count as shown.
                slideshowActivity.controlsHidden =
                    visibility and View.SYSTEM_UI_FLAG_LOW_PROFILE == View.SYSTEM_UI_FLAG_LOW_PROFILE &&
                            visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN
                if (slideshowActivity.controlsHidden) {
                    slideshowActivity.enterFullscreen()
                } else {
                    val actionBar: ActionBar? = slideshowActivity.supportActionBar
                    if (actionBar != null) {
                        actionBar.show()
                    }
                    // SYSTEM_UI_FLAG_VISIBLE is zero, so only the layout flags remain, and content
                    // keeps laying out behind the bars while they show.
                    slideshowActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                slideshowActivity.updateOverlays()
            }
            else -> {
                val previewActivity = activity as preview_activity
                previewActivity.fullScreen =
                    visibility and View.SYSTEM_UI_FLAG_LOW_PROFILE == View.SYSTEM_UI_FLAG_LOW_PROFILE &&
                            visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN
                if (previewActivity.fullScreen) {
                    // Reasserts the full immersive flag set, including hiding the navigation bar,
                    // while also hiding the action bar.
                    previewActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    val actionBar: ActionBar? = previewActivity.supportActionBar
                    actionBar?.hide()
                } else {
                    val actionBar: ActionBar? = previewActivity.supportActionBar
                    actionBar?.show()
                    previewActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                previewActivity.updateFullScreenUi()
            }
        }
    }
}
