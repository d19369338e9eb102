// Stand-in for an R8-renamed kotlin-reflect internal (af.n_2, a holder of descriptor keys); used
// only by LambdaDispatch's kotlin-reflect kinds. Holds nothing.
package af

class n_2 {
    companion object {
        @JvmField
        val h: Any? = null
    }
}
