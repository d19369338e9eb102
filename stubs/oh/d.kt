// Stand-in for kotlinx.coroutines' MutexImpl as R8 renamed it (oh.d): the owner field, its
// updater and unlock. Locks nothing.
package oh

class d {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun e(owner: Any?) {}

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val h: java.util.concurrent.atomic.AtomicReferenceFieldUpdater<d, Any?> =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(d::class.java, Any::class.java, "owner")
                as java.util.concurrent.atomic.AtomicReferenceFieldUpdater<d, Any?>
    }
}
