// Stand-in for androidx.work's ConstraintTracker (not a dependency), with the R8 synthetic forward
// DispatchRunnable calls; it does nothing.
package androidx.work.impl.constraints.trackers

class ConstraintTracker {
    companion object {
        @JvmStatic
        fun a(listeners: List<*>, tracker: ConstraintTracker) {}
    }
}
