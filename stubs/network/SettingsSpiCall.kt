// Stand-in for Firebase Crashlytics' DefaultSettingsSpiCall (renamed package). Sends nothing and
// reads no response.
package network

class SettingsSpiCall(@JvmField val url: Any?) {
    /**
     * Always null here, whereas Crashlytics parses the body of a successful response into JSON.
     */
    fun handleResponse(response: Any?): org.json.JSONObject? = null

    companion object {
        @JvmStatic
        fun buildQueryParams(request: settings.SettingsRequest): Map<String, String> = emptyMap()

        @JvmStatic
        fun applyHeaders(request: http.HttpGetRequest, settingsRequest: settings.SettingsRequest) {}
    }
}
