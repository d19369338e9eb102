package actions

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.album_activity
import com.RensaZo.R
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/**
 * kind is fixed at construction and selects one of six actions; kind 3 and the else branch share
 * the same exit steps.
 */
class MainActivityAction : () -> Unit {
    override fun invoke(): Unit {
        val activity = activity
        when (this.kind) {
            0 -> {
                val intent = Intent()
                // Both the "app_package"/"app_uid" extras and EXTRA_APP_PACKAGE are set, because
                // older Android versions read the former for notification settings. NEW_TASK is
                // set because the intent is started as a fresh task.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                return Unit
            }
            1 -> {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, R.string.error_screen_recorder, 0).show()
                return Unit
            }
            2 -> {
                val manager = activity.appUpdateManager
                // With no appUpdateManager, nothing happens.
                if (manager != null) {
                    val updateManager = manager as p5.f
                    val packageName = updateManager.c.packageName
                    val service = updateManager.a
                    val serviceHost = service.a
                    // Without a service host, the error is logged only when PlayCore error logging
                    // (level 6, Log.ERROR) is enabled, and a failed task is built. Neither task is
                    // returned or observed here.
                    if (serviceHost == null) {
                        val errorArgs = arrayOf<Any>(-9)
                        val logger = p5.l.e
                        if (Log.isLoggable("PlayCore", 6)) {
                            val format = df.y_2.e(logger.b, "onError(%d)", errorArgs)
                            Log.e("PlayCore", format)
                        }
                        Tasks.forException<Any>(r5.a_2(-9))
                    } else {
                        val args = arrayOf<Any>(packageName)
                        p5.l.e.d("completeUpdate(%s)", args)
                        val source = TaskCompletionSource<Any>()
                        val completeTask = p5.h_2(service, source, source, packageName, 1)
                        val postTask = p5.h_2(serviceHost, source, source, completeTask, 2)
                        // The work is posted to the host's handler; source.task is discarded.
                        serviceHost.a().post(postTask)
                        source.task
                    }
                }
                return Unit
            }
            3 -> {
                // Kind 3 exits only when getUpdatePriority() returns 1; the else branch exits
                // unconditionally.
                if (StorageAccessActivity.getUpdatePriority() == 1) {
                    val intent = Intent(activity, album_activity::class.java)
                    intent.flags = 67141632
                    // album_activity receives the EXIT extra, then finishAffinity closes this
                    // activity and those below it in the task.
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
                val intent = Intent(activity, album_activity::class.java)
                intent.flags = 67141632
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
