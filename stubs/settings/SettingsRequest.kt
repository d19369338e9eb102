// Stand-in for Firebase Crashlytics' SettingsRequest (renamed package).
package settings

class SettingsRequest(@JvmField val instanceId: String?)
