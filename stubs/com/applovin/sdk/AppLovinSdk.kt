// Stand-in for the AppLovin SDK entry point: one instance per process keeps the mediation provider;
// initialising marks it started. No network.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null
    var isInitialized = false
        private set

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance

        @JvmStatic
        fun initializeSdk(context: Context) {
            instance.isInitialized = true
        }
    }
}
