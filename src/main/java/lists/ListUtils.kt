/*
 * toList copies the array into a new list, keeping its nulls and order.
 */
package lists

object ListUtils {
    fun toList(values: Array<String?>): List<String?> = values.toList()
}
