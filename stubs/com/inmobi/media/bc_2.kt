// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.bc_2);
// its static forward does nothing.
package com.inmobi.media

class bc_2 {
    companion object {
        @JvmStatic
        fun a(target: bc_2, value: Any?) {}
    }
}
