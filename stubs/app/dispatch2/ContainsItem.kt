// Stand-in for Kotlin's Array.contains as R8 renamed it (app.dispatch2.containsItem); used by
// DispatchTask kind 21.
package app.dispatch2

fun containsItem(array: Array<*>, element: Any?): Boolean = element in array
