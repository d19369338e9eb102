// Stand-in for Firebase Remote Config settings (the minimum fetch interval only).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        /**
         * Drops the interval; the library's build keeps it in the settings it returns.
         */
        fun build() = FirebaseRemoteConfigSettings()
    }
}
