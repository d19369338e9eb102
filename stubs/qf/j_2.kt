// Stand-in for kotlin-reflect's LazyJavaClassDescriptor (R8-renamed qf.j_2).
package qf

class j_2(
    @JvmField val k: r.i_2,
    containingDeclaration: Any?,
    @JvmField val i: Any?,
    outerContext: df.e,
) {
    fun e_4(): Any? = null
}
