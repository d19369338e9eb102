// Stand-in for AppLovin's bundled ExoPlayer listener set (R8-renamed
// com.applovin.exoplayer2.l.w_2); its static forward does nothing.
package com.applovin.exoplayer2.l

class w_2 {
    class b

    companion object {
        @JvmStatic
        fun a(target: w_2, event: b) {}
    }
}
