/*
 * Applies the saved night mode, prepares Firebase and the shared analytics instance, logs a launch
 * event, counts the open, then starts album_activity and closes itself. The "Gallery_Preference"
 * file supplies both the screen mode and the open counter.
 */
package com.RensaZo.Activities

import analytics.AnalyticsHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

@SuppressLint("CustomSplashScreen")
class splash_activity : AppCompatActivity() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
        // -100 is the default when no mode was ever saved. A stored value other than -100, 16 or
        // 32 matches no branch and leaves the night mode as it was.
        val screenMode = sharedPreferences.getInt("Screen_Mode", -100)
        when (screenMode) {
            -100 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            16 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            32 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        // FirebaseApp.getInstance() below needs the app to be initialized first.
        FirebaseApp.initializeApp(this)
        // Lazily create the shared analytics instance
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                // The second check stops a caller that waited on the lock from replacing an
                // instance that another caller just stored.
                if (AnalyticsHolder.instance == null) {
                    val app = FirebaseApp.getInstance()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val analytics = AnalyticsHolder.instance!!
        analytics.logEvent("spl_create", null)
        // A stored count of 4 is written back as 5; with nothing stored it starts from 0, so the
        // first open writes 1.
        val ageCount = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("age_count_app_open", 0) + 1
        applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("age_count_app_open", ageCount).apply()
        val intent = Intent(this, album_activity::class.java)
        startActivity(intent)
        finish()
    }
}
