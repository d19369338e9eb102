// Stand-in for the Facebook SDK's AppEventQueue (R8-renamed com.facebook.appevents.h_2): the event
// store, the flush executor and timer, and flush. Stores and flushes nothing.
package com.facebook.appevents

object h_2 {
    @JvmField
    val a = EventStore()

    @JvmField
    val b: java.util.concurrent.ScheduledExecutorService =
        java.util.concurrent.Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var c_3: java.util.concurrent.ScheduledFuture<*>? = null

    @JvmField
    val d: Runnable = Runnable {}

    @JvmStatic
    fun d(reason: q_2) {}

    class EventStore {
        fun eventsFor(appId: com.facebook.appevents.b): SessionEvents? = null

        fun eventCount(): Int = 0
    }

    class SessionEvents {
        fun a(event: com.facebook.appevents.e) {}
    }
}
