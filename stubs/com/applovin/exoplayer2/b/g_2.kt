// Stand-in for AppLovin's bundled ExoPlayer audio event dispatcher (R8-renamed
// com.applovin.exoplayer2.b.g_2.a_2); its static forward does nothing.
package com.applovin.exoplayer2.b

class g_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun d(target: a_2, name: String) {}
        }
    }
}
