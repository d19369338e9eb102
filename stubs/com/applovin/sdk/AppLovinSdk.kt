// Stand-in for the AppLovin SDK entry point: one instance per process keeps the mediation provider;
// initialising needs nothing here. No network.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance

        @JvmStatic
        fun initializeSdk(context: Context) {}
    }
}
