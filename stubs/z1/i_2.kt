// Stand-in for kotlin-reflect's getContributedDescriptors$default (R8-renamed z1.i_2.u).
package z1

object i_2 {
    @JvmStatic
    fun u(scope: Any?, kindFilter: Any?, mask: Int): Collection<Any?> = emptyList()
}
