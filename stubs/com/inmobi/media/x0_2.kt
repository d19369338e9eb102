// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.x0_2);
// its static forward does nothing.
package com.inmobi.media

class x0_2 {
    companion object {
        @JvmStatic
        fun b(target: f?, value: String?) {}
    }
}
