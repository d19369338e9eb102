// Stand-in for Firebase Crashlytics' Settings (renamed package): the expiry read by SettingsTask.
package settings

class Settings {
    /**
     * Fixed at 0 here, whereas Crashlytics takes it from the settings JSON or from the current
     * time plus the cache duration.
     */
    @JvmField
    val expiresAtMillis: Long = 0L
}
