// Stand-in for R8-renamed Kotlin collection helpers (d6.b) used by the kotlin-reflect branches of
// LambdaDispatch and SwitchLambda: listOf, a list builder and its build.
package d6

object b {
    @JvmStatic
    fun w(element: Any?): List<Any?> = listOf(element)

    @JvmStatic
    fun m(): MutableList<Any?> = ArrayList()

    /**
     * Returns the same list, still mutable; Kotlin's build makes its builder read-only, so later
     * changes to it throw there.
     */
    @JvmStatic
    fun g(builder: MutableList<Any?>): List<Any?> = builder
}
