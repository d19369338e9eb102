/*
 * Turns the state of a group or filter options dialog into an integer bitmask and saves it in the
 * Gallery_Preference store, running the callback only when the saved value changes. The three
 * constructor slots are untyped and are cast according to type on each click, so a mismatched
 * argument fails with a ClassCastException at click time. The binding arrives wrapped in a
 * Ref.ObjectRef and is read only on click, so it can be set after the listener is created.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import callbacks.NoArgCallback
import com.onesignal.inAppMessages.internal.t0_2
import databinding.FilterTypeBinding
import kotlin.jvm.internal.Ref
import views.GroupDialogBinding

// type 0 saves the group type, type 1 the filter type, any other type forwards the click
class OptionClickListener(val first: Any?, val second: Any?, val third: Any?, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val binding = first as Ref.ObjectRef<*>
                val context: Context = second as Activity
                val callback = third as NoArgCallback
                val groupBinding = binding.element as GroupDialogBinding
                // Options are tested in this order and the first checked one wins; group7 is an
                // independent flag ORed on top, so group1 with group7 gives 8 or 0x100 = 264.
                val optionsType = when {
                    groupBinding.group3.isChecked -> 1
                    groupBinding.group5.isChecked -> 2
                    groupBinding.group6.isChecked -> 4
                    groupBinding.group1.isChecked -> 8
                    groupBinding.group2.isChecked -> 16
                    groupBinding.group4.isChecked -> 64
                    else -> 0
                } or (if (groupBinding.group7.isChecked) 0x100 else 0)

                // The value is written and the callback runs only when it differs from the stored
                // one; the default 258 equals group5's 2 with the 0x100 flag.
                if (context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Group_Type", 258) != optionsType) {

                    context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Group_Type", optionsType).apply()
                    callback.invoke()

                }
            }
            1 -> {
                val binding = first as Ref.ObjectRef<*>
                val context: Context = second as Activity
                val callback = third as NoArgCallback
                val filterBinding = binding.element as FilterTypeBinding
                // Each checkbox adds its own bit, so filter1 and filter8 checked give 1 + 8 = 9.
                var checked = if (filterBinding.filter1Check.isChecked) 1 else 0
                if (filterBinding.filter2Check.isChecked) {
                    checked += 2
                }
                if (filterBinding.filter4Check.isChecked) {
                    checked += 4
                }
                if (filterBinding.filter8Check.isChecked) {
                    checked += 8
                }
                // nothing selected means every type
                if (checked == 0) {
                    checked = 15
                }
                // The default 15 matches the all-selected value, so with no stored value and every
                // box checked, nothing is written and the callback is skipped.
                if (context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Filter_Type", 15) != checked) {

                    context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Filter_Type", checked).apply()
                    callback.invoke()

                }
            }
            else -> {
                val message = second as com.onesignal.inAppMessages.internal.b
                @Suppress("UNCHECKED_CAST")
                val items = third as List<Any?>
                t0_2.a(first as t0_2, message, items, dialog, which)
            }
        }
    }
}
