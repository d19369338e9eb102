// Stand-in for androidx.work's CoroutineWorker (androidx.work is not a dependency), with the R8
// synthetic forward TaskRunnable calls; it does nothing.
package androidx.work

class CoroutineWorker {
    companion object {
        @JvmStatic
        fun a(worker: CoroutineWorker) {}
    }
}
