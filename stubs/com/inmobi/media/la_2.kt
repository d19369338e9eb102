// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.la_2);
// its static forward does nothing.
package com.inmobi.media

class la_2 {
    companion object {
        @JvmStatic
        fun a(target: la_2, value: String?) {}
    }
}
