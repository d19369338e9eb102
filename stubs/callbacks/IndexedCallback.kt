// Stand-in for an SDK merged callback (renamed package), used by SettingsTask as the transport's
// event transformer.
package callbacks

class IndexedCallback(target: Any?, kind: Int)
