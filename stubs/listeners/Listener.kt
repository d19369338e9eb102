// Stand-in for an SDK listener interface held in SettingsTask's listener set (renamed package).
package listeners

interface Listener
