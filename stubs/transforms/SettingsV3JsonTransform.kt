// Stand-in for Firebase Crashlytics' SettingsV3JsonTransform (renamed package). Parses nothing.
package transforms

class SettingsV3JsonTransform(kind: Int) : settings.SettingsJsonTransform {
    /**
     * Ignores the handler and the JSON and returns a default Settings whose expiresAtMillis is 0,
     * whereas Crashlytics builds every field from the JSON.
     */
    override fun parseSettingsJson(handler: common.ServiceHandler, json: org.json.JSONObject): settings.Settings = settings.Settings()
}
