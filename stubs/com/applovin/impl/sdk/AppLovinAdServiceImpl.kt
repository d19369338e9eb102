// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.AppLovinAdServiceImpl);
// its static forward does nothing.
package com.applovin.impl.sdk

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic
        fun a(target: AppLovinAdServiceImpl, presenter: com.applovin.impl.adview.activity.b.a_2) {}
    }
}
