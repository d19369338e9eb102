// Stand-in for Firebase Crashlytics' SettingsJsonTransform (renamed package).
package settings

interface SettingsJsonTransform {
    fun parseSettingsJson(handler: common.ServiceHandler, json: org.json.JSONObject): Settings
}
