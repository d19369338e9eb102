package oh

import kotlin.jvm.internal.Lambda

class b(

        val mutex: d,

        val waiter: c,

        val kind: Int

) : Lambda<Unit>(1), (Throwable?) -> Unit {

    /**
     * cause is never read; only kind decides the path.
     */
    override fun invoke(cause: Throwable?) {
        // kind selects which of the two handlers this instance runs
        when (kind) {
            0 -> {
                val owner = waiter.b
                mutex.e(owner)
            }
            else -> {
                // Any nonzero kind stores waiter.b through d.h before mutex.e runs.
                val owner = waiter.b
                d.h.set(mutex, owner)
                mutex.e(waiter.b)
            }
        }
    }

}
