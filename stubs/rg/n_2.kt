// Stand-in for kotlin-reflect's DeserializedMemberScope (R8-renamed rg.n_2).
package rg

class n_2(@JvmField val c_3: Members) {
    fun n(): Set<Any?>? = null

    fun m(): Set<Any?> = emptySet()
}
