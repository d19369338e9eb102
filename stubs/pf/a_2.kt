// Stand-in for kotlin-reflect's JavaResolverComponents (R8-renamed pf.a_2), with its 22 fields.
package pf

class a_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: AnnotationResolver,
    @JvmField val e_3: Any?,
    @JvmField val f_3: Any?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
    @JvmField val n: Any?,
    @JvmField val o: gf.c0_2,
    @JvmField val p: Any?,
    @JvmField val q: AnnotationTypeQualifier,
    @JvmField val r: Any?,
    @JvmField val s: Any?,
    @JvmField val t: Any?,
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val w: Any?,
)
