// Stand-in for an R8-renamed when-mapping helper (h.g_2.d: the ordinal of a variance).
package h

object g_2 {
    @JvmStatic
    fun d(variance: Any?): Int = 0
}
