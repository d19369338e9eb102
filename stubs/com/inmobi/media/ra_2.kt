// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.ra_2);
// its static forward does nothing.
package com.inmobi.media

class ra_2 {
    companion object {
        @JvmStatic
        fun a(target: ra_2, value: ta_2?) {}
    }
}
