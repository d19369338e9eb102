// Stand-in for the R8 API-26 outlines of NotificationChannel (renamed package): creates the
// channel; the two configure steps set nothing.
package channels

object ChannelHelper {
    @JvmStatic
    fun createChannel(id: String, name: String): android.app.NotificationChannel =
        android.app.NotificationChannel(id, name, android.app.NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun configureChannel(channel: android.app.NotificationChannel) {}

    @JvmStatic
    fun adjustChannel(channel: android.app.NotificationChannel) {}
}
