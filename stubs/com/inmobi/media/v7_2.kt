// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.v7_2);
// its static forward does nothing.
package com.inmobi.media

class v7_2 {
    companion object {
        @JvmStatic
        fun a(target: v7_2, item: j7_2, view: android.view.View) {}
    }
}
