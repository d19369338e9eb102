/*
 * Routes one View click to one of thirteen handlers, chosen by the action index given at
 * construction. The target is a captured value with no fixed type, and each branch casts it to the
 * type that its action expects. Most branches pass the target and the clicked view on to a handler
 * of that type. The other branches act here: action 6 asks whether to stop the copy screen's
 * running process, 7 and 8 clear a text field, and 10 switches password masking on or off. Only
 * the code that builds the listener decides which action goes with which target.
 */
package com.applovin.impl.a.a

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.RensaZo.Activities.copy_activity
import com.RensaZo.Activities.search_activity
import com.RensaZo.R
import com.applovin.impl.a.a.b.a.c
import com.applovin.impl.mediation.debugger.DialogClickListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.t0_2
import com.facebook.login.i_2
import internals.material.datepicker.q_2
import com.inmobi.media.c7_2
import com.inmobi.media.p4_2
import com.inmobi.media.p8_2

import textinput.ClearTextHandler
import textinput.DoubleTapDetector
import textinput.PasswordToggleHandler

/**
 * Click listener that forwards the click to the handler selected by [action].
 */
class ActionClickListener(
    @JvmField val target: Any, @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts target to the type it expects, so a mismatched action and target
        // throws ClassCastException; any action outside 0 to 12 goes to the p8_2 branch.
        when (action) {
            // Actions 0, 1, 2, 11 and 12, and the else case, hand the clicked view (which may be
            // null) to the handler together with the cast target.
            0 -> a_2.g(target as a_2, v)
            1 -> c.a(target as c, v)
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            3 -> {
                (target as t0_2).cancel()
            }

            4 -> (target as i_2).f()
            5 -> {
                (target as q_2).d()
                throw NullPointerException()
            }
            6 -> {
                target as copy_activity
                // The dialog uses the app's AlertDialogTheme style, and the message colour is read
                // from resources at the moment of the click.
                val builder =
                    AlertDialog.Builder(target, R.style.AlertDialogTheme)
                builder.setTitle("Warning")
                builder.setMessage(
                    HtmlCompat.fromHtml(
                        "<font color='" + ResourcesCompat.getColor(
                            target.resources, R.color.dialog_warning_text, null
                        ) + "'>Copy/move process is running. Are sure you want stop process?</font>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                // A null listener still dismisses the dialog, so Cancel closes it and leaves the
                // process running.
                builder.setNegativeButton(target.getString(R.string.cancel), null)
                // OK hands the activity to DialogClickListener kind 5, which sets ioHelper's
                // cancelRequested when ioHelper exists and then dismisses the dialog.
                builder.setPositiveButton(
                    target.getString(R.string.ok),
                    DialogClickListener(target, 5)
                )
                // Kept on the activity so the dialog can be reached after this listener returns.
                target.progressDialog = builder.create()
                target.progressDialog!!.show()
            }

            7 -> {
                target as search_activity
                // Both the stored query and the visible field are reset. Clearing only the input
                // would leave the old text in searchQuery.
                target.searchQuery = ""
                target.binding.searchInput.setText("")
            }

            8 -> {
                target as ClearTextHandler
                val editText = target.editText
                // Does nothing when there is no editText; the icon is refreshed only after
                // clearing.
                if (editText != null) {
                    editText.text?.clear()
                    target.refreshIconState()
                }
            }

            9 -> (target as DoubleTapDetector).onIconClicked()
            10 -> {
                target as PasswordToggleHandler
                if (target.editText != null) {
                    // The cursor is read before the toggle and restored afterwards; -1 means no
                    // editText, and then no selection is set.
                    val cursor = target.editText?.selectionEnd ?: -1
                    // A password mask is removed; anything else, including no transformation, is
                    // replaced by the mask.
                    if (target.editText?.transformationMethod is PasswordTransformationMethod) {
                        target.editText?.transformationMethod = null
                    } else {
                        target.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // The saved position is put back so that switching the masking does not move
                    // the cursor. A position of 0 is restored as well; only the -1 fallback is
                    // skipped.
                    if (cursor >= 0) target.editText?.setSelection(cursor)
                    // Runs last, after both the masking and the cursor have changed.
                    target.refreshIconState()
                }
            }

            11 -> c7_2.a(target as c7_2, v)
            12 -> p4_2.a(target as p4_2, v)
            else -> p8_2.a(target as p8_2, v)
        }
    }
}
