// Stand-in for androidx.work's WorkForegroundRunnable (not a dependency), with the R8 synthetic
// forward DispatchRunnable calls; it does nothing.
package androidx.work.impl.utils

class WorkForegroundRunnable {
    companion object {
        @JvmStatic
        fun a(runnable: WorkForegroundRunnable, future: androidx.work.impl.utils.futures.SettableFuture<*>) {}
    }
}
