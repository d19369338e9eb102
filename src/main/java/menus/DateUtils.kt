/*
 * Builds the sort, filter and reset dialogs over Gallery_Preference. Each dialog reads the stored
 * value to preset its controls. OK hands the binding to a listener that stores the choice and may
 * run callback, after which the screen reloads its list. The reset dialog removes keys instead, so
 * every reader falls back to its default.
 */
package menus

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialogs.OptionClickListener
import app.dialogs.SortTypeBinding
import app.dialogs.SortTypeClickListener
import callbacks.NoArgCallback
import com.RensaZo.R
import databinding.FilterTypeBinding
import kotlin.jvm.internal.Ref

/** The list dialogs of the album and media screens: sort, filter and reset. */
object DateUtils {
    /**
     * The same file MediaUtils reads, so what these dialogs store shapes its lists.
     */
    private const val PREFERENCES = "Gallery_Preference"

    /**
     * The sort dialog of the albums (isAlbum) or of the media grid, showing the stored
     * Album_Sort_Type or Media_Sort_Type (default 34). OK saves the choice; callback runs when it
     * changed.
     */
    fun openSortDialog(activity: Activity, isAlbum: Boolean, callback: NoArgCallback) {
        val binding = SortTypeBinding.inflate(activity.layoutInflater)
        val sortType = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getInt(if (isAlbum) "Album_Sort_Type" else "Media_Sort_Type", 34)
        // Field 1 checks g, 4 checks h, 8 checks e and 16 checks d. Any other field, such as 2
        // from the default 34, checks f_3.
        when (sortType and 0x20.inv()) {
            1 -> binding.g
            4 -> binding.h
            8 -> binding.e
            16 -> binding.d
            else -> binding.f_3
        }.isChecked = true
        (if (sortType and 0x20 != 0) binding.c else binding.b).isChecked = true
        AlertDialog.Builder(activity, 2132018359)
            .setTitle(R.string.sort_dialog_title)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, SortTypeClickListener(binding, isAlbum, activity, callback))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The album screen's filter dialog, showing the stored Filter_Type (default 15, every kind).
     * OK saves the checked kinds; callback runs when they changed.
     */
    fun openExtraDialog(activity: Activity, callback: NoArgCallback) {
        // The binding travels inside a Ref.ObjectRef, the holder OptionClickListener takes, and is
        // read through element here.
        val binding = Ref.ObjectRef<FilterTypeBinding>()
        binding.element = FilterTypeBinding.inflate(activity.layoutInflater)
        val filterType = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("Filter_Type", 15)
        // Each box mirrors one bit: 5 checks the first and third boxes, and the default 15 checks
        // all four.
        binding.element.filter1Check.isChecked = filterType and 1 != 0
        binding.element.filter2Check.isChecked = filterType and 2 != 0
        binding.element.filter4Check.isChecked = filterType and 4 != 0
        binding.element.filter8Check.isChecked = filterType and 8 != 0
        AlertDialog.Builder(activity, 2132018359)
            .setTitle(R.string.filter_dialog_title)
            .setView(binding.element.root)
            .setPositiveButton(R.string.ok, OptionClickListener(binding, activity, callback, 1))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Asks, then puts the list's sort back to its default (Album_Sort_Type for the albums;
     * Media_Sort_Type and Group_Type for the media) and runs callback.
     */
    fun showResetDialog(activity: Activity, isAlbum: Boolean, callback: NoArgCallback) {
        AlertDialog.Builder(activity, 2132018359)
            .setTitle(R.string.reset_dialog_title)
            .setMessage(R.string.reset_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                val editor = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                // Removing a key makes each reader fall back to its default: 34 for a sort type
                // and 258 for Group_Type. Filter_Type is left as it is.
                if (isAlbum) {
                    editor.remove("Album_Sort_Type")
                } else {
                    editor.remove("Media_Sort_Type").remove("Group_Type")
                }
                // apply updates the in-memory preferences at once and writes to disk later, so
                // callback already reads the defaults.
                editor.apply()
                callback()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
