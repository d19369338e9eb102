/*
 * Handles the OK button of two settings dialogs and forwards two other dialogs' clicks to handlers
 * elsewhere. Kind 2 saves the album layout chosen in the adjust dialog and rebuilds the album list
 * in place. Every kind above 2 saves the chosen date pattern under Date_Formate. Both branches
 * write to the same Gallery_Preference file that DialogClickListener uses. A key written here must
 * have the same name wherever it is read.
 */
package com.applovin.impl.privacy.a

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import dialogbindings.AdjustBinding
import com.RensaZo.Activities.album_activity
import dateviews.SearchBinding

/**
 * One listener serves several dialogs; [kind] picks the branch and fixes how [first] and [second]
 * are cast, so a mismatched pair throws ClassCastException.
 */
class TwoArgDialogClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
        when (kind) {
            0 -> c.c(first as c, second as Uri, dialog, which)
            1 ->
                com.onesignal.notifications.internal.registration.impl.b.b(
                    first as com.onesignal.notifications.internal.registration.impl.c,
                    second as Activity,
                    dialog,
                    which,
                )
            2 -> {
                val binding = first as AdjustBinding
                val activity = second as album_activity
                // Stores the chosen album view type, then reloads the list with it
                when (binding.radioGroup.checkedRadioButtonId) {
                    // If neither option is checked, nothing is stored, but the list is still
                    // rebuilt below.
                    binding.firstRadio.id -> {
                        // apply() writes asynchronously.
                        activity.applicationContext
                            .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                            .edit()
                            .putInt("Album_view_type", 1)
                            .apply()
                    }
                    binding.secondRadio.id -> {
                        activity.applicationContext
                            .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                            .edit()
                            .putInt("Album_view_type", 2)
                            .apply()
                    }
                }
                // The span count is updated first, and the adapter is cleared before the albums
                // are reloaded.
                activity.updateSpanCount()
                // Removing the adapter first drops the views built for the old layout.
                // onAlbumsLoaded then receives the companion's albumItems list.
                activity.binding.albumRecycler.adapter = null
                activity.onAlbumsLoaded(album_activity.albumItems)
                activity.invalidateOptionsMenu()
                // Throws if the dialog is null.
                dialog!!.dismiss()
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                val activity = first as Activity
                val binding = second as SearchBinding
                // Stores the date pattern that belongs to the checked option
                val newForm =
                    when (binding.radioGroup.checkedRadioButtonId) {
                        binding.radioSlash.id -> "dd/MM/yyyy"
                        binding.radioDash.id -> "dd-MM-yyyy"
                        binding.radioMmDdDash.id -> "MM-dd-yyyy"
                        binding.radioDot.id -> "dd.MM.yyyy"
                        binding.radioMonthName.id -> "MMMM d yyyy"
                        binding.radioIso.id -> "yyyy-MM-dd"
                        binding.radioDayMonthName.id -> "d MMMM yyyy"
                        else -> "MM/dd/yyyy"
                    }
                // Only the preference is written; nothing on screen is refreshed or dismissed in
                // this branch.
                activity.applicationContext
                    .getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    .edit()
                    .putString("Date_Formate", newForm)
                    .apply()
            }
        }
}
