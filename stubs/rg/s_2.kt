// Stand-in for kotlin-reflect's DeserializedPackageMemberScope (R8-renamed rg.s_2).
package rg

class s_2(
    @JvmField val k: pg.DeserializationContext,
    @JvmField val l: Any?,
)
