// Stand-in for Material's TextInputLayout password toggle end icon delegate (renamed package).
package textinput

class PasswordToggleHandler {
    @JvmField
    val editText: android.widget.EditText? = null

    fun refreshIconState() {}
}
