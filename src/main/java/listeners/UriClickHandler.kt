/*
 * Single callback for the end of the story bar; it takes no argument.
 */
package listeners

/** Hears the story progress bar reach the end of its last step (MultiProgressBar.setFinishListener). */
interface UriClickHandler {
    fun onProgressFinished()
}
