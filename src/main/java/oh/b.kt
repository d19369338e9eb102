package oh

import kotlin.jvm.internal.Lambda

class b(

        val e: d,

        val f: c,

        val d_3: Int

) : Lambda<Unit>(1), (Throwable?) -> Unit {

    /**
     * cause is never read; only d_3 decides the path.
     */
    override fun invoke(cause: Throwable?) {
        // d_3 selects which of the two handlers this instance runs
        when (d_3) {
            0 -> {
                val owner = f.b
                e.e(owner)
            }
            else -> {
                // Any nonzero d_3 stores f.b through d.h before e.e runs.
                val owner = f.b
                d.h.set(e, owner)
                e.e(f.b)
            }
        }
    }

}
