// Stand-in for Firebase Crashlytics' DefaultSettingsJsonTransform (renamed package). Parses
// nothing.
package common

class ServiceHandler(kind: Int) : settings.SettingsJsonTransform {
    override fun parseSettingsJson(handler: ServiceHandler, json: org.json.JSONObject): settings.Settings = settings.Settings()
}
