// Stand-in for kotlin-reflect's LazyJavaResolverContext (R8-renamed r.i_2): components, type
// parameter resolver and the two lazy values.
package r

class i_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) {
    @JvmField
    val e: Any? = null
}
