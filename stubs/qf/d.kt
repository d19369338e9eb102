// Stand-in for kotlin-reflect's LazyJavaAnnotationDescriptor (R8-renamed qf.d).
package qf

class d(
    @JvmField val c_3: AnnotationSource,
    @JvmField val b: r.i_2,
)
