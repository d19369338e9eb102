// Stand-in for Material's TextInputLayout dropdown end icon delegate (renamed package).
package textinput

class DoubleTapDetector {
    fun onIconClicked() {}
}
