// Stand-in for kotlin-reflect's KTypeImpl (R8-renamed xe.k1_2).
package xe

/**
 * Ignores its type argument, unlike kotlin-reflect's KTypeImpl, which keeps it; X() on a always
 * gives an empty list.
 */
class k1_2(type: Any?, computeJavaType: (() -> Any?)?) {
    @JvmField
    val a: KotlinType = KotlinType()

    class KotlinType {
        fun X(): List<TypeProjection> = emptyList()
    }

    class TypeProjection {
        fun a(): Any? = null

        fun b(): Any? = null

        fun c(): Boolean = false
    }
}
