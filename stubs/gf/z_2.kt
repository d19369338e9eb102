// Stand-in for an R8-renamed kotlin-reflect descriptor (gf.z_2) with the field LambdaDispatch reads.
package gf

class z_2 {
    @JvmField
    val g: Any? = null
}
