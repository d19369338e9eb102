// Stand-in for kotlin-reflect's KFunctionImpl (R8-renamed xe.e0_2): container and signature.
package xe

class e0_2(
    @JvmField val f: Container,
    @JvmField val g: String?,
)
