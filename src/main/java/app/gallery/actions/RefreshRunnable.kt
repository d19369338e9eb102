package app.gallery.actions

/**
 * Post-ui runnable / UI 스레드 실행 람다
 *
 * UI 스레드 post 람다.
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
