// Stand-in for AppLovin's AppLovinFullscreenActivity (com.applovin.adview.AppLovinFullscreenActivity);
// its static forward does nothing.
package com.applovin.adview

class AppLovinFullscreenActivity {
    companion object {
        @JvmStatic
        fun a(target: AppLovinFullscreenActivity) {}
    }
}
