// Stand-in for kotlin-reflect's TypeAliasDescriptor (the code never names the type, only its
// members K0, L0, h and e).
package gf

open class TypeAliasDescriptor {
    @JvmField
    val e: Any? = null

    fun K0(): Any? = null

    fun L0(): Any? = null

    fun h(): Any? = null
}
