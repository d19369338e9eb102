// Stand-in for Firebase Crashlytics' SettingsController (renamed package), with the fields
// SettingsTask reads.
package controllers

class SettingsController(
    @JvmField val spiCall: Any?,
    @JvmField val request: Any?,
    @JvmField val jsonParser: Any?,
    @JvmField val cacheIo: Any?,
    @JvmField val context: Any?,
) {
    @JvmField
    val settings: Any? = java.util.concurrent.atomic.AtomicReference<Any?>()

    @JvmField
    val settingsTaskSource: Any? = java.util.concurrent.atomic.AtomicReference<Any?>()

    companion object {
        // Writes nothing here; Crashlytics' version sends the message and the JSON to its debug
        // log.
        @JvmStatic
        fun logSettings(message: String, json: org.json.JSONObject) {}
    }
}
