/*
 * Handles the in-app update check result. It stores the info on the activity, then asks to install
 * an update that has already downloaded. Otherwise it starts the update flow when one is
 * available, and any other state is left alone.
 */
package app.dispatch2

import com.RensaZo.Activities.StorageAccessActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Kind 12: the answer of the in-app update check. The info is kept on the activity; a downloaded
 * flexible update asks to be installed, an available update starts the flow its priority says.
 */
class TaskResultHandler(private val activity: StorageAccessActivity, kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Stored even when neither branch below runs.
        activity.appUpdateInfo = info
        // The downloaded case is checked first, so a finished download is offered for install
        // rather than started again.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateDialog()
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            StorageAccessActivity.startInAppUpdate(activity)
        }
    }
}
