// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.c7_2);
// its static forward does nothing.
package com.inmobi.media

class c7_2 {
    companion object {
        @JvmStatic
        fun a(target: c7_2, view: android.view.View?) {}
    }
}
