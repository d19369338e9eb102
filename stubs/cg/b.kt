// Stand-in for kotlin-reflect's ClassId (R8-renamed cg.b).
package cg

class b {
    @JvmField
    val b: FqName = FqName()

    fun j(): Any? = null

    companion object {
        @JvmStatic
        fun k(fqName: Any?): b = b()
    }
}
