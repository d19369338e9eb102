/*
 * Runs one of two StorageAccessActivity dialogs on the caller's thread. Kinds 0 and 1 show the
 * rationale dialog. Kind 2 and any other kind show the update dialog.
 */
package actions

import com.RensaZo.Activities.StorageAccessActivity

class PageRunnable(
    private val activity: StorageAccessActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.showRationaleDialog()
            }

            1 -> {
                activity.showRationaleDialog()
            }

            2 -> {
                activity.showUpdateDialog()
            }

            else -> {
                activity.showUpdateDialog()
            }
        }
    }
}
