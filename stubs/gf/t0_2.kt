// Stand-in for an R8-renamed kotlin-reflect descriptor (gf.t0_2) with the lazy value
// LambdaDispatch reads.
package gf

class t0_2 {
    @JvmField
    val l: Lazy<Any?> = lazyOf(null)
}
