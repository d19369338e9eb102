// Stand-in for datatransport's TransportImpl (renamed package). Schedules nothing.
package transport

class TransportImpl(@JvmField val backend: Backend) {
    /**
     * Never calls the callback, whereas datatransport's schedule reports the outcome to it, with
     * null on success or the exception on failure.
     */
    fun schedule(event: Event, callback: Any?) {}

    class Backend {
        fun toEvent(priority: logging.LoggingPriority): Any? = null
    }
}
