// Stand-in for media3's SimpleBasePlayer with the R8 synthetic forward p that DispatchRunnable
// calls (the real class has no such member); it does nothing.
package internals.media3

class SimpleBasePlayer {
    companion object {
        @JvmStatic
        fun p(player: SimpleBasePlayer, future: b6.t_2) {}
    }
}
