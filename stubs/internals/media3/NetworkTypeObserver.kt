// Stand-in for media3's NetworkTypeObserver with the R8 synthetic forward a that DispatchRunnable
// calls (the real class has no such member); it does nothing.
package internals.media3

class NetworkTypeObserver {
    interface Listener

    companion object {
        @JvmStatic
        fun a(observer: NetworkTypeObserver, listener: Listener) {}
    }
}
