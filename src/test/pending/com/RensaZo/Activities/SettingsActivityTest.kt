package com.RensaZo.Activities

import android.content.Context
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.RensaZo.R
import fileops.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import utils.TimeUtils

/** The settings screen stores each choice where the other screens read it. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    init {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
    private val controller = Robolectric.buildActivity(settings_activity::class.java).setup()
    // A theme change recreates the screen: always the current instance.
    private val activity get() = controller.get()
    private val prefs = activity.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)

    private fun click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun switchesShowAndStoreTheirPreferences() {
        // Stored defaults shown: sizes off, centre crop on, trash on, instant change off, swipe on.
        assertFalse(activity.binding.switchFirst.isChecked)
        assertTrue(activity.binding.switchSecond.isChecked)
        assertTrue(activity.binding.switchTrashMode.isChecked)
        assertFalse(activity.binding.switchInstantChange.isChecked)
        assertTrue(activity.binding.switchDowngesture.isChecked)
        assertEquals("1.0.18", activity.binding.versionText.text.toString())

        click(R.id.switch_album_size)
        click(R.id.switch_center_crop)
        click(R.id.switch_trash_mode)
        click(R.id.switch_instant_change)
        click(R.id.switch_downgesture)
        assertTrue(TimeUtils.getFirstSwitchState(activity))
        assertFalse(TimeUtils.getSecondSwitchState(activity))
        assertFalse(StorageUtils.isTrashEnabled(activity))
        assertTrue(prefs.getBoolean("Instant_Change", false))
        assertFalse(prefs.getBoolean("allow_downgesture", true))
    }

    @Test
    fun themeChoiceIsStoredAndApplied() {
        // Nothing stored: follow the system.
        assertTrue(activity.findViewById<RadioButton>(R.id.md_preference_option_3).isChecked)
        activity.findViewById<RadioButton>(R.id.md_preference_option_2).performClick()
        assertEquals(16, prefs.getInt("Screen_Mode", -100))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // Dark applies at once: the screen is made again in the night theme.
        activity.findViewById<RadioButton>(R.id.md_preference_option_1).performClick()
        assertEquals(32, prefs.getInt("Screen_Mode", -100))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        ShadowLooper.idleMainLooper()
        val uiMode = activity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES, uiMode)
    }

    @Test
    fun rowsOpenDialogsThatStoreTheChoice() {
        // Date format: the stored default is checked; OK stores the checked pattern (k_2).
        click(R.id.settings_row_one)
        var dialog = dialog()
        assertTrue(dialog.findViewById<RadioButton>(R.id.date_dot)!!.isChecked)
        dialog.findViewById<RadioButton>(R.id.date_iso)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("yyyy-MM-dd", prefs.getString("Date_Formate", null))

        // Screen rotation: second choice follows the sensor.
        click(R.id.settings_row_two)
        dialog = dialog()
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals(1, prefs.getInt("Screen_Rotation", 0))
        assertFalse(dialog.isShowing)

        // Dates of copied files: second choice uses the current date.
        click(R.id.settings_row_three)
        dialog().listView.performItemClick(null, 1, 1)
        assertFalse(prefs.getBoolean("keep_last_modified", true))
    }
}
