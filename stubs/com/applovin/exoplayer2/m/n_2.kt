// Stand-in for AppLovin's bundled ExoPlayer video event dispatcher (R8-renamed
// com.applovin.exoplayer2.m.n_2.a_2); its static forwards do nothing.
package com.applovin.exoplayer2.m

class n_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun i(target: a_2, error: Exception) {}

            @JvmStatic
            fun a(target: a_2, size: com.applovin.exoplayer2.m.o_2) {}

            @JvmStatic
            fun f(target: a_2, name: String) {}
        }
    }
}
