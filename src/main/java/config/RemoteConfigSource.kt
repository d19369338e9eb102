/*
 * Adds two readers to Firebase Remote Config that fetch the ad setup JSON and the flag under their
 * fixed keys.
 */
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's Remote Config is Firebase's. The ad setup JSON and the flag are read under keys of
 * their own, which the fetch code doesn't name.
 */
typealias RemoteConfigSource = FirebaseRemoteConfig

const val AD_CONFIG_KEY = "ad_config"
const val CONFIG_FLAG_KEY = "config_flag"

/**
 * The call inside resolves to Remote Config's own getString(key), not back to this extension,
 * because it passes a key.
 */
fun RemoteConfigSource.getString(): String = getString(AD_CONFIG_KEY)

fun RemoteConfigSource.getFlag(): Boolean = getBoolean(CONFIG_FLAG_KEY)
