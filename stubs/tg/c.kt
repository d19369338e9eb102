// Stand-in for kotlin-reflect's KotlinTypeFactory helpers (R8-renamed tg.c).
package tg

class c {
    companion object {
        @JvmStatic
        fun q(attributes: Any?, descriptor: Any?, arguments: Any?, mask: Int): Any? = null

        @JvmStatic
        fun s(type: Any?): Any? = null
    }
}
