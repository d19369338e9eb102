/*
 * Listens to Play in-app update install progress for a StorageAccessActivity. A finished download
 * posts PageRunnable kind 2 to the UI thread, which shows the update dialog. An installed update
 * only unregisters the listener. A failure shows a toast, unregisters the listener and closes the
 * task.
 */
package actions

import android.widget.Toast
import com.RensaZo.Activities.StorageAccessActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateHandler(
    private val activity: StorageAccessActivity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // All other install statuses are ignored.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED ->
                activity.runOnUiThread(
                    PageRunnable(
                        activity,
                        2,
                    ),
                )
            InstallStatus.INSTALLED -> activity.unregisterInstallListener()
            InstallStatus.FAILED -> {
                Toast.makeText(activity.applicationContext, "Install Failed!", Toast.LENGTH_SHORT)
                    .show()
                // Unregistering before finishing stops further install callbacks reaching a
                // closing activity.
                activity.unregisterInstallListener()
                activity.finishAndRemoveTask()
            }
        }
    }
}
