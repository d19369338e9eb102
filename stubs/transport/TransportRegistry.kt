// Stand-in for datatransport's TransportRuntime (renamed package): its scheduler. Schedules
// nothing.
package transport

class TransportRegistry {
    @JvmField
    val scheduler: Scheduler = Scheduler()

    class Scheduler {
        fun schedule(context: Any?, attempt: Int) {}
    }

    companion object {
        private val instance = TransportRegistry()

        /**
         * Always returns a ready instance, whereas datatransport's TransportRuntime.getInstance
         * throws IllegalStateException until the runtime has been initialized.
         */
        @JvmStatic
        fun getInstance(): TransportRegistry = instance
    }
}
