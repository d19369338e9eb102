package com.facebook.appevents

import utils.TimeUtils

/** Size text of the copy screen's messages. */
object g_2 {
    /** A byte count as people read it: "512 B", "1.5 KB", "2.0 MB", "3.2 GB". */
    fun l(bytes: Long): String = TimeUtils.formatSize(bytes)

    // Stands in for outside code merged under this name: the DataTransport log tag (DispatchTask kind 20).
    fun y(tag: String): String = "TransportRuntime.$tag"
}
