/*
 * Wraps the date-format radio group and its seven buttons, found once by id so callers read and
 * check the options through fields.
 */
package dateviews

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.RensaZo.R

/** Binding of the date-format dialog (layout dialog_date_format); its 8th option, MM/dd/yyyy, is the one k_2 falls back to. */
class SearchBinding(
    val radioGroup: RadioGroup,
    val radioSlash: RadioButton,
    val radioDash: RadioButton,
    val radioMmDdDash: RadioButton,
    val radioDot: RadioButton,
    val radioMonthName: RadioButton,
    val radioIso: RadioButton,
    val radioDayMonthName: RadioButton,
) {
    companion object {
        /**
         * view must be the RadioGroup itself, not a parent of it, or the cast throws; each button
         * is then looked up beneath it.
         */
        fun bind(view: View) = SearchBinding(
            view as RadioGroup,
            view.findViewById(R.id.date_slash),
            view.findViewById(R.id.date_dash),
            view.findViewById(R.id.date_mm_dd_dash),
            view.findViewById(R.id.date_dot),
            view.findViewById(R.id.date_month_name),
            view.findViewById(R.id.date_iso),
            view.findViewById(R.id.date_day_month_name),
        )
    }
}
