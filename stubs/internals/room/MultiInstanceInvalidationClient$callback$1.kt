// Stand-in for room's anonymous MultiInstanceInvalidationClient$callback$1 with the R8 synthetic
// forward v1 that DispatchRunnable calls (an anonymous class cannot be named); it does nothing.
package internals.room

class `MultiInstanceInvalidationClient$callback$1` {
    companion object {
        @JvmStatic
        fun v1(client: MultiInstanceInvalidationClient, tables: Array<String>) {}
    }
}
