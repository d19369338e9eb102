// Stand-in for kotlin-reflect's KTypeImpl lazy argument list (R8-renamed xe.j1_2).
package xe

class j1_2(type: k1_2, kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
