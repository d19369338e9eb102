// Stand-in for kotlin-reflect's KotlinType as DeferredMediaTask names it (renamed package).
package reflection.types

interface ReflectedType {
    fun typeInfo(): TypeInfo

    interface TypeInfo {
        fun classifier(): Any?
    }
}
