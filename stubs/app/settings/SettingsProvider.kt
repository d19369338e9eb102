// Stand-in for Firebase Sessions' SettingsProvider (renamed into app.settings).
package app.settings

interface SettingsProvider {
    val samplingRate: Double?

    suspend fun updateSettings()
}
