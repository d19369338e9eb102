// Stand-in for datatransport's Priority (renamed package), with the constant SettingsTask uses.
package transport

enum class Priority { DEFAULT }
