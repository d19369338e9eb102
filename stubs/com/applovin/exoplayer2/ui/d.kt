// Stand-in for AppLovin's bundled ExoPlayer UI (R8-renamed) (com.applovin.exoplayer2.ui.d);
// its static forward does nothing.
package com.applovin.exoplayer2.ui

class d {
    companion object {
        @JvmStatic
        fun b(target: d) {}
    }
}
