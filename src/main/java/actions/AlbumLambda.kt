/*
 * A zero-argument callback whose kind picks one of three album-screen actions: kind 0 runs
 * alphaEndAction on the main dispatcher in the activity's scope, kind 1 asks for manage-media
 * access, and any other kind gives up with a toast and closes the screen.
 */
package actions

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.RensaZo.Activities.album_activity
import com.RensaZo.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumLambda(private val activity: album_activity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            activity.scope.launch(Dispatchers.Main) {
                alphaEndAction(activity)
            }
        } else if (kind == 1) {
            Firebase.analytics.logEvent("alb_mid_request", null)
            var intent = Intent()
            // The package URI points the system settings screen at this app; the outcome arrives
            // through mediaLauncher.
            intent.setAction("android.settings.REQUEST_MANAGE_MEDIA")
            var uri = Uri.fromParts("package", activity.getPackageName(), null)
            intent.setData(uri)
            activity.mediaLauncher.launch(intent)
        } else {
            Toast.makeText(activity, R.string.storage_required_exit, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
