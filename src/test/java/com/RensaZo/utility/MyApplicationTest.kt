package com.RensaZo.utility

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.onesignal.internal.c
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import push.PushSdk

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @Test
    fun startsPushAndFollowsTheStartedActivity() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val push = PushSdk.lazyInstance.value as c
        assertEquals(app.appId, push.appId)
        assertSame(app, push.context)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, MyApplication.currentActivity)
    }
}
