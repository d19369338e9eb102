// Stand-in for kotlin-reflect's Name (R8-renamed cg.f).
package cg

class f {
    @JvmField
    val a: String = ""

    fun b(): Any? = null

    companion object {
        @JvmStatic
        fun e(name: String): f = f()
    }
}
