/*
 * A Runnable whose mode picks one of two slideshow tasks: mode 0 advances to the next page, but
 * only while the slideshow runs and the activity is not destroyed. Any other mode sets the action
 * bar title from the current media item's path, and only when currentPage is within mediaItems.
 */
package app.slideshow

import androidx.appcompat.app.ActionBar
import com.RensaZo.slideShow.slideshow_activity
import utils.TimeUtils

class SlideshowRunnable2(
    private val slideshowActivity: slideshow_activity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (slideshowActivity.slideshowRunning && !slideshowActivity.isDestroyed) {
                    slideshowActivity.goToNextPage()
                }
            }
            else -> {
                if (slideshowActivity.currentPage < slideshowActivity.mediaItems.size) {
                    val actionBar: ActionBar? = slideshowActivity.supportActionBar
                    if (actionBar != null) {
                        actionBar.title = TimeUtils.fileTitle(slideshowActivity.mediaItems[slideshowActivity.currentPage].path)
                    }
                }
            }
        }
    }
}
