/*
 * Chooses a sampling rate from two settings sources: a local one built from the application
 * context, and a remote one backed by a fetcher and a DataStore of preferences. The init block
 * builds both sources once, so getSamplingRate and updateSettings can be called on any instance
 * afterwards. updateSettings refreshes the local source before the remote one.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlin.coroutines.CoroutineContext
import z7.g0_2
import z7.t_2

class SamplingRepository(
    firebaseApp: FirebaseApp,
    blockingDispatcher: CoroutineContext,
    backgroundDispatcher: CoroutineContext,
    firebaseInstallationsApi: FirebaseInstallationsApi,
) {
    private val localSource: SettingsProvider
    private val remoteSource: SettingsProvider

    // The local value wins over the remote one; rates outside [0, 1] are ignored.
    fun getSamplingRate(): Double {
        val localRate = localSource.samplingRate
        if (localRate != null && localRate in 0.0..1.0) {
            return localRate
        }
        val remoteRate = remoteSource.samplingRate
        if (remoteRate != null && remoteRate in 0.0..1.0) {
            return remoteRate
        }
        // This fallback applies when neither source holds a usable rate. For example, a local null
        // and a remote 1.5 both fail the range test, so the result is 1.0.
        return 1.0
    }

    suspend fun updateSettings() {
        localSource.updateSettings()
        remoteSource.updateSettings()
    }

    companion object {
        /**
         * The delegate holds the preferences DataStore for the context. If the stored file is
         * corrupt, reads get empty preferences rather than an error.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = t_2.b,
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        )
    }

    init {
        val appContext = firebaseApp.applicationContext
        val appInfo = g0_2.a(firebaseApp)
        val localSettings = LocalSettings(appContext)
        val fetcher = RemoteSettingsFetcher(appInfo, blockingDispatcher)
        val remoteSettings = RemoteSettings(
            backgroundDispatcher,
            firebaseInstallationsApi,
            appInfo,
            fetcher,
            appContext.dataStore,
        )
        this.localSource = localSettings
        this.remoteSource = remoteSettings
    }
}
