package com.facebook.appevents

import java.util.Locale

/** Size text of the copy screen's messages. */
object g_2 {
    /** A byte count as people read it: "512 B", "1.5 KB", "2.0 MB", "3.2 GB". */
    fun l(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    // Stands in for outside code merged under this name: the DataTransport log tag (DispatchTask kind 20).
    fun y(tag: String): String = "TransportRuntime.$tag"
}
