/*
 * Holds the sort dialog's radio buttons as fields for SortTypeClickListener.
 */
package app.dialogs

import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.ScrollView
import com.RensaZo.R

/**
 * View binding of the sort dialog (layout dialog_sort), under the field names SortTypeClickListener
 * reads: g name (1), f_3 date modified (2), h size (4), e date taken (8), d extension (16); c is
 * the descending choice (0x20), b its ascending counterpart.
 */
class SortTypeBinding(
    val root: ScrollView,
    val b: RadioButton,
    val c: RadioButton,
    val d: RadioButton,
    val e: RadioButton,
    val f_3: RadioButton,
    val g: RadioButton,
    val h: RadioButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): SortTypeBinding {
            // Inflated with no parent so the root can go into a dialog. The root must be a
            // ScrollView, or the cast fails.
            val root = inflater.inflate(R.layout.dialog_sort, null, false) as ScrollView
            // The ids are passed in constructor order, so b gets sortAscending and g gets
            // sortName; changing that order mixes up the choices.
            return SortTypeBinding(
                root, root.findViewById(R.id.sortAscending), root.findViewById(R.id.sortDescending),
                root.findViewById(R.id.sortExtension), root.findViewById(R.id.sortDateTaken),
                root.findViewById(R.id.sortDateModified), root.findViewById(R.id.sortName),
                root.findViewById(R.id.sortSize),
            )
        }
    }
}
