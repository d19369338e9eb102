// Stand-in for kotlin-reflect's storage getValue helper (R8-renamed y1.c.m).
package y1

object c {
    @JvmStatic
    fun m(value: Any?, property: Any?): Any? = null
}
