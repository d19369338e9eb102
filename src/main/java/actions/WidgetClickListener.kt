/*
 * Kind 0 asks the launcher to pin the app widget and hands it the picked media. Any other kind
 * opens the album screen as a multi-image picker.
 */
package actions

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.RensaZo.Activities.album_activity
import com.RensaZo.Activities.widget_activity
import com.RensaZo.R
import com.RensaZo.widget.MyAppWidget

class WidgetClickListener(private val activity: widget_activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            var mediaList = activity.pickedMedia

            if (mediaList.size == 0) {
                Toast.makeText(activity, R.string.widget_nothing_picked, Toast.LENGTH_SHORT).show()
                return
            }

            val appWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
            val provider = ComponentName(activity, MyAppWidget::class.java)

            // Where pinning is unsupported the click returns silently, with no message.
            if (!appWidgetManager.isRequestPinAppWidgetSupported) {
                return
            }

            val intent = Intent(activity, MyAppWidget::class.java).setAction("widget_data_update")
            intent.putExtra("picked_media_list", mediaList)

            // FLAG_UPDATE_CURRENT with request code 0 makes a repeat click replace the extras of
            // the earlier pending intent; FLAG_MUTABLE lets the system add its own extras when it
            // sends it.
            var flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, flags)

            // The broadcast reaches MyAppWidget only if the user confirms the pin.
            appWidgetManager.requestPinAppWidget(provider, null, pendingIntent)
        } else {
            val intent = Intent(activity, album_activity::class.java)
            intent.setAction("android.intent.action.PICK")
            intent.setType("image/*")
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
            intent.putExtra("pick_type_model_array", true)
            // The chosen images come back under PICK_REQUEST_CODE.
            activity.startActivityForResult(intent, activity.PICK_REQUEST_CODE)
        }
    }
}
