// Stand-in for media3's DefaultAnalyticsCollector with the R8 synthetic forward Q that
// TaskRunnable calls (the real class has no such member); it does nothing.
package internals.media3

class DefaultAnalyticsCollector {
    companion object {
        @JvmStatic
        fun Q(collector: DefaultAnalyticsCollector) {}
    }
}
