// Stand-in for lifecycle's DispatchQueue with the R8 synthetic forward a that DispatchRunnable
// calls (the class is internal to lifecycle, and not in the version served here); it does nothing.
package internals.lifecycle

class DispatchQueue {
    companion object {
        @JvmStatic
        fun a(queue: DispatchQueue, runnable: Runnable) {}
    }
}
