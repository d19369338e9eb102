/*
 * Holds one of several parameterless UI actions for a StorageAccessActivity, chosen by kind when
 * the lambda is built. The actions open the app's notification settings, show a screen-recorder
 * error toast, complete an in-app update, request update info, or restart into album_activity.
 * PermissionRequestLambda uses kinds 0 and 1 as the two buttons of its system-settings dialog.
 */
package actions

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.album_activity
import com.RensaZo.R

class MainActivityAction : () -> Unit {
    override fun invoke(): Unit {
        when (this.kind) {
            0 -> {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // FLAG_ACTIVITY_NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Both the "app_package"/"app_uid" extras and Settings.EXTRA_APP_PACKAGE are set,
                // so either key is present for the settings screen to read.
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                return Unit
            }
            1 -> {
                Toast.makeText(activity, R.string.error_screen_recorder, Toast.LENGTH_SHORT).show()
                return Unit
            }
            2 -> {
                val manager = activity.appUpdateManager
                if (manager != null) {
                    // The returned task is not observed here.
                    manager.completeUpdate()
                }
                return Unit
            }
            3 -> {
                // The restart happens only when the update priority is exactly 1. Any other value
                // makes this kind do nothing.
                if (StorageAccessActivity.getUpdatePriority() == 1) {
                    val intent = Intent(activity, album_activity::class.java)
                    // CLEAR_TOP together with CLEAR_TASK starts album_activity in an emptied task.
                    // finishAffinity then closes this activity and the ones below it in its
                    // affinity.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("EXIT", true)
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
                return Unit
            }
            4 -> {
                activity.requestAppUpdateInfo()
                return Unit
            }
            else -> {
                // Performs the same restart as kind 3, but without the priority check.
                val intent = Intent(activity, album_activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("EXIT", true)
                activity.startActivity(intent)
                activity.finishAffinity()
                return Unit
            }
        }
    }

    val activity: StorageAccessActivity
    val kind: Int
    constructor(activity: StorageAccessActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }
}
