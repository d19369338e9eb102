/*
 * Callable reference to MemberDeserializer.loadFunction, taking the deserializer as its first
 * argument and a ProtoBuf.Function as its second. It reports its name, owner class and JVM
 * signature for reflection, and one shared INSTANCE is created with arity 2.
 */
package metadata

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import org.jetbrains.kotlin.metadata.ProtoBuf
import org.jetbrains.kotlin.serialization.deserialization.MemberDeserializer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<Any?, Any?, Any?> {
    override val name: String get() = "loadFunction"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    /**
     * Casts both arguments, so values of any other type throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as MemberDeserializer).loadFunction(p2 as ProtoBuf.Function)

    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
