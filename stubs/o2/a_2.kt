// Stand-in for the Facebook SDK's CrashShieldHandler (R8-renamed o2.a_2). Nothing is disabled and
// nothing is reported.
package o2

object a_2 {
    @JvmStatic
    fun b(owner: Class<*>): Boolean = false

    @JvmStatic
    fun a(owner: Class<*>, throwable: Throwable) {}
}
