// Stand-in for Material's TextInputLayout clear-text end icon delegate (renamed package).
package textinput

class ClearTextHandler {
    @JvmField
    val editText: android.widget.EditText? = null

    fun refreshIconState() {}
}
