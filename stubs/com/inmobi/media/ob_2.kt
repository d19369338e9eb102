// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.ob_2);
// its static forward does nothing.
package com.inmobi.media

class ob_2 {
    companion object {
        @JvmStatic
        fun b(url: String?, headers: MutableMap<String?, String?>?) {}
    }
}
