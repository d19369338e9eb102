// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.m_2);
// its static forward does nothing.
package com.applovin.impl.sdk

class m_2 {
    companion object {
        @JvmStatic
        fun d(target: m_2, message: String) {}

        @JvmStatic
        fun c(target: m_2, activity: android.app.Activity) {}
    }
}
