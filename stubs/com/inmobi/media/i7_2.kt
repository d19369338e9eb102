// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.i7_2);
// its static forward does nothing.
package com.inmobi.media

class i7_2 {
    companion object {
        @JvmStatic
        fun a(target: i7_2, value: yc_2?) {}
    }
}
