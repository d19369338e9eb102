// Stand-in for kotlin-reflect's descriptor printer lambda (R8-renamed xe.b.i).
package xe

object b {
    @JvmField
    val i: (df.t_2) -> CharSequence = { it.toString() }
}
