// Stand-in for Firebase Sessions' SettingsCache (renamed into app.settings; also named b8.p_2 in
// LambdaDispatch): its store, and the configs update that keeps nothing.
package app.settings

class SettingsCache(
    @JvmField val dataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
) {
    fun updateConfigs(preferences: androidx.datastore.preferences.core.Preferences) {}
}
