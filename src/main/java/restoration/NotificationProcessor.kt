/*
 * Declares one suspending step that handles a NotificationData, with option defaulting to 0.
 */
package restoration

import notifications.NotificationData

interface NotificationProcessor {
    suspend fun processNotification(notification: NotificationData,
                                    option: Int = 0): Any
}
