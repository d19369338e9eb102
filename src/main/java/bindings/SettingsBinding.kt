package bindings

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Binding of the settings screen (layout 0x7f0d0024). */
class SettingsBinding(
    val root: CoordinatorLayout,
    val rowThree: LinearLayout,
    val rowTwo: LinearLayout,
    val rowOne: LinearLayout,
    val screenModeGroup: RadioGroup,
    val switchFirst: SwitchCompat,
    val switchDowngesture: SwitchCompat,
    val switchSecond: SwitchCompat,
    val switchInstantChange: SwitchCompat,
    val switchTrashMode: SwitchCompat,
    val modeThirtyTwoButton: RadioButton,
    val modeSixteenButton: RadioButton,
    val modeDefaultButton: RadioButton,
    val toolbar: Toolbar,
    val versionText: TextView,
)
