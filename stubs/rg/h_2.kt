// Stand-in for kotlin-reflect's DeserializedClassDescriptor (R8-renamed rg.h_2).
package rg

class h_2(
    @JvmField val n: tg.TypeConstructor,
    @JvmField val e_3: ClassProto,
    @JvmField val l: pg.DeserializationContext,
    @JvmField val v: Any?,
)
