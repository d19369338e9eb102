package views

import android.widget.RadioButton
import android.widget.ScrollView

/**
 * View binding of the group-by dialog (layout dialog_group). The Group_Type bit of each option:
 * group3 1 (none), group5 2 (day modified), group6 4 (day taken), group1 8 (type), group2 16
 * (extension), group4 64 (month modified); group7 adds 256 (newest group first), group8 is its
 * other choice.
 */
class GroupDialogBinding(
    val root: ScrollView,
    val group1: RadioButton,
    val group2: RadioButton,
    val group3: RadioButton,
    val group4: RadioButton,
    val group5: RadioButton,
    val group6: RadioButton,
    val group8: RadioButton,
    val group7: RadioButton,
)
