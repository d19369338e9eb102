/*
 * Starts the story screen's multi-step progress bar, then toggles the animation on its image view.
 * imageView must be non-null by then, or the !! throws.
 */
package actions

import com.RensaZo.Activities.story_activity
import com.RensaZo.multiprogressbar.MultiProgressBar

class StoryProgressTask(private val activity: story_activity) {

    fun run() {
        with(activity) {
            with(binding) {
                MultiProgressBar.start(progressBar)
            }
            toggleAnimation(
                imageView!!,
            )
        }
    }
}
