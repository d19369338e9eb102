// Stand-in for kotlin-reflect's static scope (R8-renamed mg.t_2).
package mg

class t_2(@JvmField val b: Any?) {
    fun i(descriptors: Any?): Any? = null
}
