// Stand-in for Firebase Crashlytics' CachedSettingsIo (renamed package): the cache file.
package settings

class CachedSettingsIo(@JvmField val file: java.io.File)
