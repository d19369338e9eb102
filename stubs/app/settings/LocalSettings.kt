// Stand-in for Firebase Sessions' LocalOverrideSettings (renamed into app.settings): no override.
package app.settings

class LocalSettings(context: android.content.Context) : SettingsProvider {
    /**
     * Always null, where Firebase Sessions' LocalOverrideSettings reads the rate from the app's
     * manifest metadata.
     */
    override val samplingRate: Double? = null

    override suspend fun updateSettings() {}
}
