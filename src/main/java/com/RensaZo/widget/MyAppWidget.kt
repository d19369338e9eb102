/*
 * Logs widget broadcasts without rendering anything. The base provider first routes standard
 * widget actions such as updates to onUpdate. onReceive then logs the action and, for update and
 * widget_data_update, the picked_media_list extra. onUpdate logs only the first widget id and the
 * id count.
 */
package com.RensaZo.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import java.util.ArrayList

/**
 * Implementation of App Widget functionality.
 */
class MyAppWidget : AppWidgetProvider() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onReceive(context: Context, intent: Intent) {
        // Runs first, so for an update carrying widget ids the onUpdate log appears before the
        // logs below.
        super.onReceive(context, intent)
        Log.e("jhd12k", "${intent.action}--------onReceive--------")
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // A missing extra reads as null, so the message starts with "null".
                Log.e(
                    "jhd12k",
                    "${intent.getSerializableExtra("picked_media_list")}-default update-------onReceive --------"
                )
            }
            "widget_data_update" -> {
                Log.e(
                    "jhd12k",
                    "${intent.getSerializableExtra("picked_media_list")}-custom-------onReceive--------"
                )
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // firstOrNull yields null for an empty array, so that case logs null with size 0.
        Log.e(
            "jhd12k",
            "${appWidgetIds.firstOrNull()}--------onUpdate--------${appWidgetIds.size}"
        )
    }

    companion object {
        internal var ime_array = ArrayList<Any>()
    }
}
