/*
 * Small view helpers: one runs an action once after the next layout pass, the other focuses a
 * field and asks the dialog's window to show the keyboard.
 */
package app.settings

import android.view.View
import android.view.ViewTreeObserver

/** Screen helpers shared by the pages. */
object AppSettings {
    /** Runs action once, after the view's next layout. */
    fun afterLayout(view: View, action: () -> Any?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before the action runs, so a layout that the action triggers does not
                // run it again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /** The soft keyboard opens with the dialog, on the given field (rename dialog). */
    fun showKeyboard(dialog: androidx.appcompat.app.AlertDialog, field: android.widget.EditText) {
        field.requestFocus()
        // With no window, only the focus is set.
        dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
