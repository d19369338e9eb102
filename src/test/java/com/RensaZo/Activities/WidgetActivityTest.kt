package com.RensaZo.Activities

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import com.RensaZo.R
import com.RensaZo.widget.MyAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The widget screen picks images through the album screen and asks the launcher to pin MyAppWidget. */
@RunWith(RobolectricTestRunner::class)
class WidgetActivityTest {
    private val activity = Robolectric.buildActivity(widget_activity::class.java).setup().get()
    private val manager = AppWidgetManager.getInstance(activity)
    private val provider = ComponentName(activity, MyAppWidget::class.java)

    private fun click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pickThenPinTheWidget() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // Nothing picked yet: a message and no pin request.
        click(R.id.widget_pin_button)
        assertEquals(activity.getString(R.string.widget_nothing_picked), ShadowToast.getTextOfLatestToast())
        assertEquals(0, manager.getAppWidgetIds(provider).size)

        click(R.id.widget_pick_button)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(album_activity::class.java.name, pick.intent.component!!.className)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        assertTrue(pick.intent.getBooleanExtra("pick_type_model_array", false))
        val picked = arrayListOf<Any>("/sdcard/DCIM/a.png", "/sdcard/DCIM/b.png")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("picked_media_list", picked))
        assertEquals(picked, activity.pickedMedia)

        click(R.id.widget_pin_button)
        // The launcher pinned one MyAppWidget and called back MyAppWidget with the picked list.
        assertEquals(1, manager.getAppWidgetIds(provider).size)
        val callback = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals(provider, callback.component)
        assertEquals("widget_data_update", callback.action)
        assertEquals(picked, callback.getSerializableExtra("picked_media_list"))
    }
}
