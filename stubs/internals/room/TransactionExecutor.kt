// Stand-in for room's TransactionExecutor with the R8 synthetic forward a that DispatchRunnable
// calls (the real class is internal and has no such member); it does nothing.
package internals.room

class TransactionExecutor {
    companion object {
        @JvmStatic
        fun a(command: Runnable, executor: TransactionExecutor) {}
    }
}
