// Stand-in for R8-renamed Kotlin collection helpers (ae.x_2) used by LambdaDispatch: F0 = toList.
package ae

object x_2 {
    @JvmStatic
    fun F0(elements: Iterable<Any?>): List<Any?> = elements.toList()
}
