/*
 * Routes a dialog button or list-item click to one of nine handlers chosen by kind. The target is
 * cast to the type that kind expects, so a mismatch throws ClassCastException. Kinds 0 to 2 and 4
 * forward the dialog and which to handlers elsewhere. Kind 5 is the OK button of the copy screen's
 * stop dialog, which ActionClickListener action 6 builds. Kind 6 turns a list index into a crop
 * image source. Kind 7 saves and reports the choice made in FolderAccessDialog. Every other kind
 * closes ImageChoiceDialog and then runs its callback.
 */
package com.applovin.impl.mediation.debugger

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import callbacks.OneArgCallback
import com.RensaZo.Activities.copy_activity
import com.applovin.impl.privacy.dialog.c
import com.applovin.impl.sdk.b.b
import com.facebook.login.i_2
import app.dialogs.FolderAccessDialog
import app.dialogs.ImageChoiceDialog
import com.canhub.cropper.CropImageActivity

/**
 * Dialog click listener that forwards to one of several handlers, chosen by [kind],
 * with [target] as the captured value.
 */
class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * which is passed unchanged to the forwarded handlers. Only kind 6 reads it here, as the chosen
     * item index.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> b_2.e(target as b_2, dialog, which)
            1 -> c.d(target as Uri, dialog, which)
            2 -> b.f(target as Runnable, dialog, which)
            3 -> {
                val helper = target as i_2
                // The content view is built even when dialog is null; only setContentView is
                // skipped.
                val webView = helper.e(false)
                val helperDialog = helper.dialog
                helperDialog?.setContentView(webView)
                val finishCode = helper.k
                // A pending finish code is applied only after the content view is set.
                if (finishCode != null) helper.l(finishCode)
            }
            4 -> com.onesignal.notifications.internal.registration.impl.b.a(
                target as com.onesignal.notifications.internal.registration.impl.c,
                dialog,
                which,
            )
            5 -> {
                val activity = target as copy_activity
                // If ioHelper is null, nothing is flagged and the dialog is only dismissed.
                activity.ioHelper?.cancelRequested = true
                // The flag is set before the dismiss. The dismiss runs whether or not ioHelper
                // exists.
                dialog.dismiss()
            }
            6 -> {
                val switchAction = target as OneArgCallback
                // Item 0 selects the camera; any other index selects the gallery.
                switchAction.invoke(
                    if (which == 0) CropImageActivity.Source.CAMERA else CropImageActivity.Source.GALLERY,
                )
            }
            7 -> {
                val host: FolderAccessDialog = target as FolderAccessDialog
                val binding = host.binding
                // Maps the checked radio button to the stored conflict resolution code.
                val newChoice = if (binding.resolutionGroup.checkedRadioButtonId ==
                    binding.optionOneButton.id
                ) {
                    // For example, optionThreeButton checked gives 3, and optionFourButton checked
                    // gives 4.
                    1
                } else {
                    if (binding.resolutionGroup.checkedRadioButtonId ==
                        binding.optionThreeButton.id
                    ) {
                        3
                    } else {
                        if (binding.resolutionGroup.checkedRadioButtonId ==
                            binding.optionFourButton.id
                        ) {
                            4
                        } else {
                            // The fallback: option two, or no checked button at all, both give 2.
                            2
                        }
                    }
                }
                val applyToAllBox = binding.applyToAllCheckBox
                val applyToAll = applyToAllBox.isChecked
                val context = host.context
                // Both values go to the same preferences file through two separate asynchronous
                // edits.
                context.applicationContext.getSharedPreferences(
                    "Gallery_Preference",
                    Context.MODE_PRIVATE,
                ).edit().putBoolean(
                    "last_conflict_apply_to_all",
                    applyToAll,
                ).apply()
                // apply() updates the in-memory preferences at once and writes to disk later.
                // Reads of this file made after this line already see both values, even before the
                // write finishes.
                context.applicationContext.getSharedPreferences(
                    "Gallery_Preference",
                    Context.MODE_PRIVATE,
                ).edit().putInt(
                    "last_conflict_resolution",
                    newChoice,
                ).apply()
                // The callback gets the same choice and flag that were just saved.
                host.onResolved.invoke(newChoice, applyToAll)
            }
            else -> {
                val guideDialog: ImageChoiceDialog = target as ImageChoiceDialog
                // With no dialog, the dismiss is skipped but the callback still runs.
                guideDialog.dialog?.dismiss()
                guideDialog.callback.invoke()
            }
        }
    }
}
