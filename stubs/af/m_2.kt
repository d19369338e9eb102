// Stand-in for an R8-renamed kotlin-reflect internal (af.m_2, names of built-in annotation
// classes); used only by the kotlin-reflect branches of LambdaDispatch. Holds nothing.
package af

class m_2 {
    companion object {
        @JvmField
        val p: Any? = null

        @JvmField
        val q: Any? = null

        @JvmField
        val v: Any? = null
    }
}
