/*
 * Saves one settings switch as a boolean in the shared Gallery_Preference file, under the key its
 * kind picks.
 */
package actions

import android.content.Context
import android.widget.CompoundButton
import com.RensaZo.Activities.settings_activity

/**
 * Stores a settings switch: kind 0 Album_Size_Show, 1 Center_Crop_Thumb, 2 isTrashModeMedia,
 * 3 Instant_Change, 4 allow_downgesture. The screens read them when they show.
 */
class SettingsCheckListener(private val activity: settings_activity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any kind above 3 writes allow_downgesture. For example, kind 2 switched on stores
        // isTrashModeMedia = true.
        val key = when (kind) {
            0 -> "Album_Size_Show"
            1 -> "Center_Crop_Thumb"
            2 -> "isTrashModeMedia"
            3 -> "Instant_Change"
            else -> "allow_downgesture"
        }
        // apply writes in the background and returns at once, so the handler doesn't block the UI.
        activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
            .edit().putBoolean(key, isChecked).apply()
    }
}
