// Stand-in for room's InvalidationTracker with the R8 synthetic forward a that TaskRunnable calls
// (the real class has no such member); it does nothing.
package internals.room

class InvalidationTracker {
    companion object {
        @JvmStatic
        fun a(tracker: InvalidationTracker) {}
    }
}
