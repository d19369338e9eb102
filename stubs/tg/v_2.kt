// Stand-in for kotlin-reflect's KotlinType (R8-renamed tg.v_2): z() is its member scope.
package tg

class v_2 {
    fun z(): Any? = null
}
