package bindings

import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.RensaZo.R

/** The views of the name-clash dialog (layout dialog_file_conflict). */
class FileConflictBinding(val root: View) {
    val messageText: TextView = root.findViewById(R.id.conflict_message)
    val resolutionGroup: RadioGroup = root.findViewById(R.id.conflict_group)
    val optionOneButton: AppCompatRadioButton = root.findViewById(R.id.conflict_skip)
    val optionTwoButton: AppCompatRadioButton = root.findViewById(R.id.conflict_overwrite)
    val optionThreeButton: AppCompatRadioButton = root.findViewById(R.id.conflict_merge)
    val optionFourButton: AppCompatRadioButton = root.findViewById(R.id.conflict_keep_both)
    val applyToAllCheckBox: CheckBox = root.findViewById(R.id.conflict_apply_all)
}
