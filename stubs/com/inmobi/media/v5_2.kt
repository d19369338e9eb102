// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.v5_2);
// its static forward does nothing.
package com.inmobi.media

class v5_2 {
    companion object {
        @JvmStatic
        fun a(target: v5_2, value: o8_2?) {}
    }
}
