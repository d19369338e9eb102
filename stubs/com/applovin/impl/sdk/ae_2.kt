// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.ae_2);
// its static forward does nothing.
package com.applovin.impl.sdk

class ae_2 {
    companion object {
        @JvmStatic
        fun b(target: ae_2, message: String) {}

        @JvmStatic
        fun a(target: ae_2, webView: android.webkit.WebView) {}
    }
}
