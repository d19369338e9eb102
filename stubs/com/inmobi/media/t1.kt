// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.t1);
// its static forward does nothing.
package com.inmobi.media

class t1 {
    companion object {
        @JvmStatic
        fun a(target: t1, value: u1?) {}
    }
}
