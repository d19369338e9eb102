/*
 * Gives a key listener one no-argument action to run: onCancel.
 */
package dialogs

/** A dialog whose back key runs [onCancel] (DialogKeyListener kind 2). */
interface ActionDialog {
    val onCancel: () -> Unit
}
