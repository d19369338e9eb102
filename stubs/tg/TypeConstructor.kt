// Stand-in for kotlin-reflect's TypeConstructor (the code never names the type, only its
// supertypes call c()).
package tg

class TypeConstructor {
    fun c(): Collection<Any?> = emptyList()
}
