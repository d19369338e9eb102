// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.p8_2);
// its static forward does nothing.
package com.inmobi.media

class p8_2 {
    companion object {
        @JvmStatic
        fun a(target: p8_2, view: android.view.View?) {}
    }
}
