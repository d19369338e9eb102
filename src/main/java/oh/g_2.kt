/*
 * Exposes a reference named createSegment on i_2 as a (Long, j_2?) function; invoke reads i_2.a
 * and returns a new j_2 built from the id, the previous segment and 0.
 */
package oh

import kotlin.jvm.internal.FunctionReferenceImpl

class g_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, j_2?) -> Any? {

    override fun invoke(id: Long, prev: j_2?): j_2 {
        // Field read whose value is not used
        i_2.a
        return j_2(id, prev, 0)
    }

    companion object {
        @JvmField
        val a = g_2(
            2, i_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
