// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.f2_2);
// its static forward does nothing.
package com.inmobi.media

class f2_2 {
    companion object {
        @JvmStatic
        fun a(target: d2_2, value: c5?) {}
    }
}
