/*
 * Reads one DataStore snapshot and passes it, as preferences, to updateConfigs.
 */
package app.settings

import kotlinx.coroutines.flow.first

suspend fun SettingsCache.updatePreferences() {
    updateConfigs(dataStore.data.first().toPreferences())
}
