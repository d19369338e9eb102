// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.m6_2);
// its static forward does nothing.
package com.inmobi.media

class m6_2 {
    companion object {
        @JvmStatic
        fun a(target: m6_2, context: android.content.Context?) {}
    }
}
