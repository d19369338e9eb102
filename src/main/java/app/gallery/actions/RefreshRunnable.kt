package app.gallery.actions

/**
 * Posted to the UI thread to close the grid's action mode.
 */
class RefreshRunnable(private val owner: MediaGridAdapter, private val mode: Int) : Runnable {
    /**
     * Both mode values close the action mode, so this must run on the UI thread.
     */
    override fun run() {
        if (this.mode != 0) {
            this.owner.closeActionMode()
        } else {
            this.owner.closeActionMode()
        }
    }
}
