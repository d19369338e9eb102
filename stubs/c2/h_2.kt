// Stand-in for an R8-renamed Facebook SDK request holder (c2.h_2): its queries and the runner.
package c2

class h_2 {
    @JvmField
    val r: Collection<Any?> = emptyList()

    fun d(queries: ArrayList<*>, onDone: Runnable) {}
}
