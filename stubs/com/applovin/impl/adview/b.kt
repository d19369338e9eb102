// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.adview.b);
// its static forward does nothing.
package com.applovin.impl.adview

class b {
    companion object {
        @JvmStatic
        fun q(target: b, webView: android.webkit.WebView) {}

        @JvmStatic
        fun u(target: b, event: android.view.MotionEvent) {}

        @JvmStatic
        fun p(target: b, ad: Any?) {}
    }
}
