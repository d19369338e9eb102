/*
 * Chooses between asking again and sending the user to settings, by showRationale alone.
 */
package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.RensaZo.Activities.album_activity
import utils.storagePermissions

/**
 * OK in the album screen's permission-denied dialog. While Android still shows the request
 * (showRationale), the storage permissions are asked again under code 100; otherwise the app's
 * settings page opens, where they can be granted.
 */
class PermissionRetryCallback(private val showRationale: Boolean, private val activity: album_activity) : () -> Unit {
    override fun invoke() {
        if (showRationale) {
            // Asks for every permission storagePermissions returns, in one request.
            ActivityCompat.requestPermissions(activity, storagePermissions(), 100)
        } else {
            // The package URI names this app, so settings opens its own details page, where
            // permissions can be changed.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
