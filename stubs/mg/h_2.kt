// Stand-in for kotlin-reflect's GivenFunctionsMemberScope (R8-renamed mg.h_2).
package mg

class h_2(@JvmField val b_3: df.e) {
    fun h(): List<Any?> = emptyList()
}
