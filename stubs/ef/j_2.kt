// Stand-in for an R8-renamed kotlin-reflect lazy class lookup (ef.j_2): built-ins and the name to
// look up.
package ef

class j_2(
    @JvmField val a: cf.j_2,
    @JvmField val b: Any?,
)
