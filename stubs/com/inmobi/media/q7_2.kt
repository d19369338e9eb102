// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.q7_2);
// its static forward does nothing.
package com.inmobi.media

class q7_2 {
    companion object {
        @JvmStatic
        fun a(value: Any?, target: q7_2?) {}
    }
}
