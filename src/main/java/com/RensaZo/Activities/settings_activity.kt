/*
 * Shows a settings screen. onCreate checks that each required view is present, packs them into
 * SettingsBinding, logs set_create and configures the toolbar. It then sets the switches from
 * TimeUtils helpers and the Gallery_Preference values, and selects a screen-mode radio button from
 * Screen_Mode. Listeners are attached only after this initial state is applied, so setting
 * isChecked during setup does not trigger SettingsCheckListener or ThemeRadioListener. Each
 * listener is told apart by its index.
 */
package com.RensaZo.Activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.dorvoto.AdInitializer
import actions.SettingsCheckListener
import actions.SettingsClickListener
import actions.ThemeRadioListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.sdk.mediation.R
import com.google.firebase.FirebaseApp
import utils.TimeUtils
import analytics.AnalyticsHolder
import bindings.SettingsBinding

class settings_activity : AppCompatActivity() {
    lateinit var binding: SettingsBinding

    override fun onBackPressed() {
        super.onBackPressed()
        AdInitializer.shownCount+=1
        AdInitializer.showInterstitial(this,2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)

        // Looks up a required child view and fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val rowThree = requireView<LinearLayout>(R.id.settings_row_three)
        val rowTwo = requireView<LinearLayout>(R.id.settings_row_two)
        val rowOne = requireView<LinearLayout>(R.id.settings_row_one)
        val screenModeGroup = requireView<RadioGroup>(R.id.settings_mode_group)
        requireView<LinearLayout>(R.id.settings_content)
        requireView<NestedScrollView>(R.id.settings_scroll)
        val switchFirst = requireView<SwitchCompat>(R.id.switch_album_size)
        val switchDowngesture = requireView<SwitchCompat>(R.id.switch_downgesture)
        val switchSecond = requireView<SwitchCompat>(R.id.switch_center_crop)
        val switchInstantChange = requireView<SwitchCompat>(R.id.switch_instant_change)
        val switchTrashMode = requireView<SwitchCompat>(R.id.switch_trash_mode)
        val modeThirtyTwoButton = requireView<RadioButton>(R.id.md_preference_option_1)
        val modeSixteenButton = requireView<RadioButton>(R.id.md_preference_option_2)
        val modeDefaultButton = requireView<RadioButton>(R.id.md_preference_option_3)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        val versionText = requireView<TextView>(R.id.settings_version)
        // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
        val root = view as CoordinatorLayout
        binding = SettingsBinding(root, rowThree, rowTwo, rowOne, screenModeGroup, switchFirst, switchDowngesture,
            switchSecond, switchInstantChange, switchTrashMode, modeThirtyTwoButton, modeSixteenButton,
            modeDefaultButton, toolbar, versionText)
        setContentView(root)
        setSupportActionBar(binding.toolbar)

        // Double-checked initialisation of the shared analytics instance: the second check inside
        // the lock stops two threads from both creating it, and the !! below depends on it.
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = FirebaseApp.getInstance()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val firebaseAnalytics = AnalyticsHolder.instance!!
        firebaseAnalytics.logEvent("set_create", null)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        // Zero elevation removes the toolbar shadow, and the background below is taken from a
        // colour resource.
        binding.toolbar.elevation = 0.0f
        supportActionBar!!.title = resources.getString(R.string.settings)
        supportActionBar!!.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.color.background_color, null))

        // Each row shares one listener class, told apart by the indices 0, 1 and 2.
        binding.rowOne.setOnClickListener(SettingsClickListener(this, 0))
        binding.rowTwo.setOnClickListener(SettingsClickListener(this, 1))
        binding.rowThree.setOnClickListener(SettingsClickListener(this, 2))
        binding.versionText.text = "1.0.18"
        binding.switchFirst.isChecked = TimeUtils.getFirstSwitchState(this)
        binding.switchSecond.isChecked = TimeUtils.getSecondSwitchState(this)
        // The defaults differ by key: Instant_Change reads false when unset, allow_downgesture
        // reads true.
        binding.switchInstantChange.isChecked = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getBoolean("Instant_Change", false)
        binding.switchDowngesture.isChecked = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getBoolean("allow_downgesture", true)
        // The trash switch is shown and set only when isScopedStorage is true. Its listener is
        // still attached below even while the switch is hidden.
        if (TimeUtils.isScopedStorage()) {
            binding.switchTrashMode.visibility = View.VISIBLE
            binding.switchTrashMode.isChecked = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getBoolean("isTrashModeMedia", true)
        } else {
            binding.switchTrashMode.visibility = View.GONE
        }
        // -100 marks "never saved". Tracing the branches: -100 checks the default button, 16
        // checks the sixteen button, 32 checks the thirty-two button, and any other value leaves
        // the group with no selection.
        val screenMode = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Screen_Mode", -100)
        if (screenMode != -100) {
            if (screenMode != 16) {
                if (screenMode == 32) {
                    binding.screenModeGroup.check(binding.modeThirtyTwoButton.id)
                }
            } else {
                binding.screenModeGroup.check(binding.modeSixteenButton.id)
            }
        } else {
            binding.screenModeGroup.check(binding.modeDefaultButton.id)
        }
        // These are registered after the initial isChecked and check calls, so those calls fire no
        // callbacks.
        binding.switchFirst.setOnCheckedChangeListener(SettingsCheckListener(this, 0))
        binding.switchSecond.setOnCheckedChangeListener(SettingsCheckListener(this, 1))
        binding.switchTrashMode.setOnCheckedChangeListener(SettingsCheckListener(this, 2))
        binding.switchInstantChange.setOnCheckedChangeListener(SettingsCheckListener(this, 3))
        binding.switchDowngesture.setOnCheckedChangeListener(SettingsCheckListener(this, 4))
        binding.screenModeGroup.setOnCheckedChangeListener(ThemeRadioListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed, so it gets the same shownCount increment and
                // interstitial call as the system back button.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val defaultValue = 0
    }
}
