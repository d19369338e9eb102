// Stand-in for Firebase Sessions' RemoteSettings (renamed into app.settings): fetches nothing.
package app.settings

class RemoteSettings(
    backgroundDispatcher: kotlin.coroutines.CoroutineContext,
    firebaseInstallationsApi: com.google.firebase.installations.FirebaseInstallationsApi,
    appInfo: Any?,
    configsFetcher: RemoteSettingsFetcher,
    dataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
) : SettingsProvider {
    override val samplingRate: Double? = null

    /**
     * Fetches nothing, where Firebase Sessions' RemoteSettings fetches settings from the server.
     */
    override suspend fun updateSettings() {}
}
