// Stand-in for kotlin-reflect's JavaAnnotationTargetMapper (R8-renamed nf.e).
package nf

object e {
    @JvmField
    val b_3: Map<Any?, Any?> = emptyMap()

    @JvmStatic
    fun a(arguments: Any?): hg.b? = null
}
