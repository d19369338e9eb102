/*
 * A separate type with the same single onCancel action as ActionDialog.
 */
package dialogs

/** A dialog whose back key runs [onCancel] (DialogKeyListener's last kind). */
interface MessageDialog {
    val onCancel: () -> Unit
}
