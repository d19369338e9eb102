// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.adview.q_2);
// its static forward does nothing.
package com.applovin.impl.adview

class q_2 {
    companion object {
        @JvmStatic
        fun e(target: q_2, context: android.content.Context) {}

        @JvmStatic
        fun f(target: q_2, ad: Any?) {}
    }
}
