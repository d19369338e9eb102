// Stand-in for kotlin-reflect's JvmBuiltInClassDescriptorFactory (R8-renamed cf.g_2), with the
// fields SwitchLambda reads.
package cf

class g_2(
    @JvmField val a: gf.c0_2,
    @JvmField val b_3: (Any?) -> Any?,
) {
    companion object {
        @JvmField
        val g: Any? = null

        @JvmField
        val h: Any? = null
    }
}
