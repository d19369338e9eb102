/*
 * Tracks the most recently started activity in a static field and initializes a push SDK at
 * startup. onCreate registers the application as its own lifecycle listener before the SDK setup,
 * so activities started afterward update currentActivity.
 */
package com.RensaZo.utility

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.onesignal.internal.c

import push.PushSdk

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {
    @JvmField
    val appId = "YOUR_ONESIGNAL_APP_ID"
    companion object {
        @JvmField
        var currentActivity: Activity? = null
    }

    override fun onCreate() {
        super<Application>.onCreate()
        registerActivityLifecycleCallbacks(this)

        // The lazy value is cast to c, so if it holds another type this throws ClassCastException
        // and onCreate fails.
        val oneSignal = PushSdk.lazyInstance.value as c
        oneSignal.initWithContext(this, appId)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Overwritten on each start, and no other callback changes it.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
    override fun onActivityDestroyed(activity: Activity) {

    }
}
