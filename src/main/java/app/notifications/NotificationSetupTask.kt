/*
 * Applies one notification step to a NotificationHelper, picked by action: 0 sets up the title,
 * icon and channel and then calls update; any other value calls update and then flags a timeout.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import com.RensaZo.R

import utils.AppUtils

public class NotificationSetupTask(
    val helper: NotificationHelper,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val titleRes = if (helper.urgent) R.string.analog_05a else R.string.analog_06d
                val activity = helper.activity
                val title = activity.getString(titleRes)
                val channelId = helper.channelId
                // NotificationChannel exists only from API 26, so older devices skip registering
                // the channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT)
                    AppUtils.getNotificationManager(activity).createNotificationChannel(channel)
                }
                helper.builder.setContentTitle(title).setSmallIcon(R.drawable.ic_notification).setChannelId(channelId)

                helper.update()
            }
            else -> {
                // Marks the helper as timed out once the elapsed time reaches the limit
                helper.update()
                // Milliseconds become seconds before the comparison; for example, 5000 ms gives 5,
                // which sets timedOut when timeoutSeconds is 5.
                if (helper.elapsedMillis / 1000 >= helper.timeoutSeconds) {
                    helper.timedOut = true
                }
            }
        }
    }
}
