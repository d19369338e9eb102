// Stand-in for kotlin-reflect's RuntimeTypeMapper (R8-renamed xe.t1).
package xe

object t1 {
    @JvmStatic
    fun c(function: df.t_2): Signature = Signature()

    class Signature {
        fun d(): String? = null
    }
}
