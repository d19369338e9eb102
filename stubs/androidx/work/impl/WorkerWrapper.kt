// Stand-in for androidx.work's WorkerWrapper (not a dependency), with the R8 synthetic forward
// DispatchRunnable calls; it does nothing.
package androidx.work.impl

class WorkerWrapper {
    companion object {
        @JvmStatic
        fun a(wrapper: WorkerWrapper, future: b6.t_2) {}
    }
}
