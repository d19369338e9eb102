// Stand-in for AppLovin's bundled ExoPlayer (R8-renamed) (com.applovin.exoplayer2.m.a.i_2);
// its static forward does nothing.
package com.applovin.exoplayer2.m.a

class i_2 {
    companion object {
        @JvmStatic
        fun a(target: i_2) {}
    }
}
