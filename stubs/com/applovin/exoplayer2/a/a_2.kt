// Stand-in for AppLovin's bundled ExoPlayer (R8-renamed) (com.applovin.exoplayer2.a.a_2);
// its static forward does nothing.
package com.applovin.exoplayer2.a

class a_2 {
    companion object {
        @JvmStatic
        fun E(target: a_2) {}
    }
}
