// Stand-in for media3's Util with the R8 synthetic forward b that DispatchRunnable calls (the real
// class has no such member); it does nothing.
package internals.media3

class Util {
    companion object {
        @JvmStatic
        fun b(settable: b6.z_2, future: b6.t_2) {}
    }
}
