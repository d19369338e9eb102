package com.applovin.impl.adview.activity.b

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.RensaZo.Activities.media_activity
import com.RensaZo.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import screens.Screens
import java.io.File

/** The slideshow interval of the media grid's Slideshow dialog. */
@RunWith(RobolectricTestRunner::class)
class IntervalTest {
    @Test
    fun anIntervalTooLongForAnIntShowsTheErrorAndStartsNothing() {
        val app = Screens.setUp()
        val album = Screens.picture("Pictures/Trips/a.png", 10).parentFile!!
        val activity = Robolectric.buildActivity(media_activity::class.java,
            Intent(app, media_activity::class.java).putExtra("path", album.path).putExtra("data", 4)).setup().get()
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.interval_input).setText("12345678901")
        dialog.findViewById<View>(R.id.slideshow_start).performClick()
        assertEquals("Interval should not be empty or 0(Zero)", dialog.findViewById<TextInputLayout>(R.id.interval_layout).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
