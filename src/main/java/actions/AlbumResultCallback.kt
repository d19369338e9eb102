/*
 * Handles the result of two permission prompts on the album screen, with kind picking which one.
 * With kind 0 it checks whether media management is now allowed, logs a granted or denied
 * analytics event, and then sets the activity's isLoaded flag in either case. Any other kind
 * checks the media permission that AppUtils.getPermission returns for the running API level. If
 * that permission is still not granted, it shows a short toast and closes the activity. The
 * ActivityResult itself is never read: the current permission state alone decides the outcome.
 */
package actions

import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.RensaZo.Activities.album_activity
import com.RensaZo.R
import analytics.AnalyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import utils.AppUtils
import fileops.StorageUtils

class AlbumResultCallback(
    private val activity: album_activity,
    private val kind: Int,
):ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult ){
        when(kind){
            0 -> { 
                // The prompt asked for media management, so that is what the result is checked for.
                if (StorageUtils.canManageMedia(activity)) {
                    // Double-checked locking on AnalyticsHolder.lock creates the shared analytics instance
                    // only once across threads.
                    if (AnalyticsHolder.instance == null) {
                        synchronized(AnalyticsHolder.lock) {
                            if (AnalyticsHolder.instance == null) {
                                val firebaseApp = FirebaseApp.getInstance()
                                AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                            }
                        }
                    }
                    val analytics = AnalyticsHolder.instance
                    analytics!!.logEvent("alb_mid_granted", null)
                } else {
                    if (AnalyticsHolder.instance == null) {
                        synchronized(AnalyticsHolder.lock) {
                            if (AnalyticsHolder.instance == null) {
                                val firebaseApp = FirebaseApp.getInstance()
                                AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                            }
                        }
                    }
                    val analytics = AnalyticsHolder.instance
                    analytics!!.logEvent("alb_mid_denied", null)
                }
                // Set after both the granted and the denied event, so this flag does not depend on
                // whether access was given.
                activity.isLoaded = true
            }
            else -> { 
                // The requested media permission depends on the API level
                if (ContextCompat.checkSelfPermission(
                        activity,
                        AppUtils.getPermission(activity, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 5 else 2)
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(
                        activity,
                        R.string.permission_denied_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Closing the activity is the only reaction to a refusal. When the permission
                    // is granted, this branch does nothing.
                    activity.finish()
                }
            }
        }
    }
}
