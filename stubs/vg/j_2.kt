// Stand-in for kotlin-reflect's ErrorUtils (R8-renamed vg.j_2).
package vg

class j_2 {
    companion object {
        @JvmStatic
        fun c(kind: i_2, vararg arguments: String): Any? = null
    }
}
