// Stand-in for kotlin-reflect's JavaAnnotationMapper names (R8-renamed nf.c).
package nf

object c {
    @JvmField
    val c: Any? = null

    @JvmField
    val b_3: Any? = null
}
