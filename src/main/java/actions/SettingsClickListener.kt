/*
 * Builds and shows the dialog for one settings row, picked by kind. Every choice is saved to
 * Gallery_Preference, the same file the switches use, and the screens read it from there.
 */
package actions

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.RensaZo.Activities.settings_activity
import com.RensaZo.R
import com.applovin.impl.privacy.a.TwoArgDialogClickListener
import dateviews.SearchBinding

/**
 * Opens the dialog of a settings row: kind 0 the date format (Date_Formate, stored by
 * TwoArgDialogClickListener), 1 the screen rotation of preview and slideshow (Screen_Rotation),
 * 2 whether copied and renamed files keep their date (keep_last_modified).
 */
class SettingsClickListener(private val activity: settings_activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val prefs = activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
        // One builder serves all three kinds. Each branch only adds its title, content and buttons
        // before the shared show at the end.
        val builder = AlertDialog.Builder(activity, 2132018359)
        when (kind) {
            0 -> {
                val dateView = activity.layoutInflater.inflate(R.layout.dialog_date_format, null, false)
                val binding = SearchBinding.bind(dateView)
                // The stored pattern is shown checked; dd.MM.yyyy is the one the screens read by default.
                val current = prefs.getString("Date_Formate", "dd.MM.yyyy")
                // The current choice is found by comparing each button's text with the stored
                // pattern; if none matches, nothing is checked. Every child of the group must be a
                // RadioButton, or the cast fails.
                for (i in 0 until binding.radioGroup.childCount) {
                    val option = binding.radioGroup.getChildAt(i) as android.widget.RadioButton
                    if (option.text.toString() == current) binding.radioGroup.check(option.id)
                }
                builder.setTitle(R.string.settings_date_format).setView(dateView)
                    .setPositiveButton(android.R.string.ok, TwoArgDialogClickListener(3, activity, binding))
                    .setNegativeButton(android.R.string.cancel, null)
            }
            1 -> {
                // 0 leaves the orientation to the system, 1 follows the sensor.
                val options = arrayOf(activity.getString(R.string.rotation_system), activity.getString(R.string.rotation_sensor))
                builder.setTitle(R.string.settings_rotation)
                    .setSingleChoiceItems(options, prefs.getInt("Screen_Rotation", 0)) { dialog, which ->
                        prefs.edit().putInt("Screen_Rotation", which).apply()
                        dialog.dismiss()
                    }
            }
            else -> {
                val options = arrayOf(activity.getString(R.string.keep_modified_yes), activity.getString(R.string.keep_modified_no))
                builder.setTitle(R.string.settings_keep_modified)
                    .setSingleChoiceItems(options, if (prefs.getBoolean("keep_last_modified", true)) 0 else 1) { dialog, which ->
                        prefs.edit().putBoolean("keep_last_modified", which == 0).apply()
                        dialog.dismiss()
                    }
            }
        }
        builder.show()
    }
}
