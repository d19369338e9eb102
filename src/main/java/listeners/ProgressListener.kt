/*
 * Single callback for step changes of the story progress bar.
 */
package listeners

/** Hears the story progress bar move to another step (MultiProgressBar.setListener). */
interface ProgressListener {
    fun onProgressStepChange(newStep: Int)
}
