// Stand-in for kotlin-reflect's KDeclarationContainerImpl (the code never names the type): its
// constructor and function lookups.
package xe

class Container {
    fun g(): Collection<df.t_2> = emptyList()

    fun h(name: cg.f): Collection<df.t_2> = emptyList()
}
