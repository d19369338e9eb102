// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.s8_2);
// its static forward does nothing.
package com.inmobi.media

class s8_2 {
    companion object {
        @JvmStatic
        fun a(first: i8?, second: j8_2?) {}
    }
}
