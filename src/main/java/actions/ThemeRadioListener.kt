/*
 * Applies the theme picked in the settings radio group. Each of the three options stores its own
 * Screen_Mode value in the Gallery_Preference shared preferences and sets the matching
 * AppCompatDelegate night mode: dark, light or follow system. Every change increments
 * AdInitializer.shownCount, even when the id matches no option.
 */
package actions

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import app.dorvoto.AdInitializer
import com.RensaZo.Activities.settings_activity
import com.RensaZo.R

class ThemeRadioListener(
    private val activity: settings_activity,
):RadioGroup.OnCheckedChangeListener{
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                AdInitializer.shownCount++
                if (group.findViewById<RadioButton>(checkedId) != null && checkedId > -1) {
                    // Reached only when checkedId names a view inside this group. The -1 sent when
                    // the group is cleared never gets here.
                    when (checkedId) {
                        R.id.md_preference_option_1 -> {
                            val sharedPref = activity.getApplicationContext()
                                .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE);
                            // apply writes in the background, so neither the stored mode nor the
                            // delegate change waits on disk.
                            sharedPref.edit().putInt("Screen_Mode", 32).apply();
                            // setDefaultNightMode recreates started activities whose night mode
                            // changes, this one included.
                            AppCompatDelegate.setDefaultNightMode(
                                AppCompatDelegate.MODE_NIGHT_YES
                            );
                        }

                        R.id.md_preference_option_2 -> {
                            val sharedPref = activity.getApplicationContext()
                                .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE);
                            sharedPref.edit().putInt("Screen_Mode", 16).apply();
                            AppCompatDelegate.setDefaultNightMode(
                                AppCompatDelegate.MODE_NIGHT_NO
                            );
                        }

                        R.id.md_preference_option_3 -> {
                            val sharedPref = activity.getApplicationContext()
                                .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE);
                            sharedPref.edit().putInt("Screen_Mode", -100).apply();
                            AppCompatDelegate.setDefaultNightMode(
                                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                            )
                        }
                    }
                }
            }
    }
