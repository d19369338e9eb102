/*
 * Compares two strings, with case ignored only when ignoreCase is true.
 */
package strings

object StringUtils2 {
    fun equalsIgnoreCase(a: String, b: String, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
