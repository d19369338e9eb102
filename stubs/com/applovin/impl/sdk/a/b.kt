// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.a.b);
// its static forward does nothing.
package com.applovin.impl.sdk.a

class b {
    companion object {
        @JvmStatic
        fun f(target: b, webView: android.webkit.WebView) {}

        @JvmStatic
        fun g(target: b, message: String) {}
    }
}
