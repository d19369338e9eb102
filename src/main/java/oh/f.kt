/*
 * Wraps a two-argument function reference to i_2's createSegment, which builds a j_2 from an id
 * and a previous segment, and keeps one shared instance in the companion.
 */
package oh

import kotlin.jvm.internal.FunctionReferenceImpl

class f(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, j_2?) -> Any? {

    override fun invoke(id: Long, prev: j_2?): j_2 {
        // Field read whose value is not used
        i_2.a
        return j_2(id, prev, 0)
    }

    companion object {
        @JvmField
        val a = f(
            2, i_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
