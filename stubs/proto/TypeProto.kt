// Stand-in for kotlin-reflect's ProtoBuf.Type (renamed package) and its builder.
package proto

class TypeProto {
    fun isInitialized(): Boolean = true

    class Builder {
        @JvmField
        var bitField: Int = 0

        @JvmField
        var nullable: Boolean = false

        /**
         * Ignores bitField and nullable and returns an empty message, whereas protobuf's
         * buildPartial copies the builder's fields into the message.
         */
        fun buildPartial(): TypeProto = TypeProto()
    }

    companion object {
        /**
         * Ignores the prototype and returns an empty builder, whereas protobuf's
         * newBuilder(prototype) starts from a copy of that message.
         */
        @JvmStatic
        fun newBuilder(prototype: TypeProto): Builder = Builder()
    }
}
