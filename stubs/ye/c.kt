// Stand-in for kotlin-reflect's annotation argument printer lambda (R8-renamed ye.c.d).
package ye

object c {
    @JvmField
    val d: (Map.Entry<*, *>) -> CharSequence = { it.toString() }
}
