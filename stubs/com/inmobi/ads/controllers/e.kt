// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.ads.controllers.e);
// its static forward does nothing.
package com.inmobi.ads.controllers

class e {
    companion object {
        @JvmStatic
        fun t(target: e, response: ByteArray?) {}

        @JvmStatic
        fun x(target: e, ad: com.inmobi.ads.banner.a_2?) {}

        @JvmStatic
        fun l(target: e, message: String?) {}
    }
}
