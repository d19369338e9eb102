// Stand-in for kotlin-reflect's IntegerLiteralTypeConstructor (R8-renamed hg.m_2): module, value
// and possible types.
package hg

class m_2(
    @JvmField val b: gf.c0_2,
    @JvmField val d_3: Any?,
    @JvmField val c: Collection<Any?>,
)
