// Stand-in for Firebase Sessions' SessionEvents helper (R8-renamed z7.g0_2): no application info.
package z7

object g0_2 {
    @JvmStatic
    fun a(firebaseApp: Any?): Any? = null
}
