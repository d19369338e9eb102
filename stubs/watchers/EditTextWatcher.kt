// Stand-in for the Facebook SDK's automatic event EditText watcher (renamed package). Watches
// nothing.
package watchers

class EditTextWatcher {
    fun watchView(view: android.widget.EditText) {}
}
