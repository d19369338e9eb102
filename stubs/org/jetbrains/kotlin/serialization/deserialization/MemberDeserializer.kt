// Stand-in for kotlin-compiler's MemberDeserializer (not a dependency of the app), for
// metadata/LoadFunctionReference. Loads nothing.
package org.jetbrains.kotlin.serialization.deserialization

class MemberDeserializer {
    /**
     * Always null here, whereas the compiler's loadFunction returns a function descriptor built
     * from the proto.
     */
    fun loadFunction(proto: org.jetbrains.kotlin.metadata.ProtoBuf.Function): Any? = null
}
