// Stand-in for the SDK notification helper that app/notifications/NotificationSetupTask drives
// (renamed into app.notifications): builder, channel, urgency and timeout state. update() posts
// nothing.
package app.notifications

class NotificationHelper(
    @JvmField val activity: android.content.Context,
    @JvmField val channelId: String,
    @JvmField val builder: androidx.core.app.NotificationCompat.Builder,
) {
    @JvmField
    var urgent: Boolean = false

    @JvmField
    var elapsedMillis: Long = 0L

    @JvmField
    var timeoutSeconds: Int = 0

    @JvmField
    var timedOut: Boolean = false

    fun update() {}
}
