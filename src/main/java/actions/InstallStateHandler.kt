package actions

import android.widget.Toast
import com.RensaZo.Activities.StorageAccessActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateHandler(
    private val activity: StorageAccessActivity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // These are Play Core install statuses: 11 downloaded, 4 installed, 5 failed. All other
        // statuses are ignored.
        when (state.installStatus()) {
            // Once the update has downloaded, kind 2 shows the update dialog on the UI thread.
            11 ->
                activity.runOnUiThread(
                    PageRunnable(
                        activity,
                        2,
                    ),
                )
            4 -> activity.unregisterInstallListener()
            5 -> {
                Toast.makeText(activity.applicationContext, "Install Failed!", Toast.LENGTH_SHORT)
                    .show()
                activity.unregisterInstallListener()
                // A failed install ends the task after the listener is removed.
                activity.finishAndRemoveTask()
            }
        }
    }
}
