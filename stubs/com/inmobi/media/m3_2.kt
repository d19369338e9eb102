// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.m3_2);
// its static forward does nothing.
package com.inmobi.media

class m3_2 {
    companion object {
        @JvmStatic
        fun a(insets: android.view.WindowInsets?, context: android.content.Context?) {}
    }
}
