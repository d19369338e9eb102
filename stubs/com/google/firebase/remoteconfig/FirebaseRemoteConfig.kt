// Stand-in for Firebase Remote Config. fetchAndActivate reads a local JSON file instead of the
// server: the file named by the system property "remoteconfig.file" (an object of key -> value).
// Without it, or for a key it lacks, the getters answer Remote Config's static defaults (0, "",
// false).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private var active = JSONObject()

    // There is no server to fetch from, so the fetch interval has no use here.
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> {
        val path = System.getProperty(FILE_PROPERTY) ?: return Tasks.forResult(false)
        return try {
            active = JSONObject(File(path).readText())
            Tasks.forResult(true)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun getString(key: String): String {
        val value = active.opt(key) ?: return ""
        return value.toString()
    }

    fun getLong(key: String): Long = active.optString(key, "0").toLongOrNull() ?: 0L

    /**
     * Only "true", in any letter case, reads as true here; Remote Config also takes 1, t, yes, y
     * and on, so such values give false in this stub.
     */
    fun getBoolean(key: String): Boolean = active.optString(key, "false").toBoolean()

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
