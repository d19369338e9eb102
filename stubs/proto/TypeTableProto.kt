// Stand-in for kotlin-reflect's ProtoBuf.TypeTable (renamed package).
package proto

class TypeTableProto(
    @JvmField val typeList: List<*>,
    @JvmField val bitField: Int,
    @JvmField val firstNullable: Int,
)
