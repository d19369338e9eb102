package actions

import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.RensaZo.Activities.album_activity
import com.RensaZo.R
import com.google.firebase.analytics.FirebaseAnalytics
import helpers.AppUtils
import fileops.StorageUtils

class AlbumResultCallback(
    private val activity: album_activity,
    private val kind: Int,
):ActivityResultCallback<Any>{
    /**
     * Kind 0 logs whether storage permission was granted and then marks the activity loaded. Any
     * other kind closes the activity if media permission is still missing.
     */
    override fun onActivityResult(o: Any ){
        when(kind){
            0 -> { 
                var result = o as ActivityResult
                if (StorageUtils.hasStoragePermission(activity)) {
                    // Double-checked locking on j6.a_2.b creates the shared analytics instance
                    // only once across threads.
                    if (j6.a_2.a == null) {
                        synchronized(j6.a_2.b) {
                            if (j6.a_2.a == null) {
                                val firebaseApp = d6.g_2.c()
                                firebaseApp.a()
                                j6.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                            }
                        }
                    }
                    val analytics = j6.a_2.a
                    analytics!!.a.f(null, null, "alb_mid_granted", false)
                } else {
                    if (j6.a_2.a == null) {
                        synchronized(j6.a_2.b) {
                            if (j6.a_2.a == null) {
                                val firebaseApp = d6.g_2.c()
                                firebaseApp.a()
                                j6.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                            }
                        }
                    }
                    val analytics = j6.a_2.a
                    analytics!!.a.f(null, null, "alb_mid_denied", false)
                }
                // Set whether permission was granted or denied.
                activity.isLoaded = true
            }
            else -> { 
                var result = o as ActivityResult
                // The requested media permission depends on the API level
                if (ContextCompat.checkSelfPermission(
                        activity,
                        AppUtils.permissionFor(activity, if (Build.VERSION.SDK_INT >= 33) 5 else 2)
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without the permission the screen cannot work, so the user is told and the
                    // activity closes.
                    Toast.makeText(
                        activity,
                        R.string.permission_denied_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.finish()
                }
            }
        }
    }
}
