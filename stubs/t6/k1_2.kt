// Stand-in for kotlin-reflect's NameResolver getName helper (R8-renamed t6.k1_2.n).
package t6

object k1_2 {
    @JvmStatic
    fun n(nameResolver: zf.f, index: Int): Any? = null
}
