/*
 * Saves the chosen sort order as a bitmask under Album_Sort_Type or Media_Sort_Type, picked by
 * isAlbum, and runs the callback only when the value changes.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import callbacks.NoArgCallback

class SortTypeClickListener(val binding: SortTypeBinding, val isAlbum: Boolean, val activity: Activity, val callback: NoArgCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The first checked option in this order sets the base value, and binding.c adds 0x20; for
        // example, h alone gives 4, and h with c gives 4 or 0x20 = 36.
        val sortType = when {
            binding.g.isChecked -> {
                1
            }
            binding.h.isChecked -> {
                4
            }
            binding.d.isChecked -> {
                16
            }
            binding.f_3.isChecked -> {
                2
            }
            binding.e.isChecked -> {
                8
            }
            else -> {
                0
            }
        } or (if (binding.c.isChecked) 0x20 else 0)
        if (isAlbum) {
            // The default 34 equals 2 or 0x20, which is the value f_3 and c produce together.
            if (activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Album_Sort_Type", 34) != sortType) {
                activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Album_Sort_Type", sortType).apply()
                callback.invoke()
            }
        } else {
            if (activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Media_Sort_Type", 34) != sortType) {
                activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Media_Sort_Type", sortType).apply()
                callback.invoke()
            }
        }
    }
}
