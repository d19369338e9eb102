// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.aa_2);
// its static forward does nothing.
package com.applovin.impl.sdk

class aa_2 {
    companion object {
        @JvmStatic
        fun a(target: aa_2, request: android.adservices.topics.GetTopicsRequest) {}
    }
}
