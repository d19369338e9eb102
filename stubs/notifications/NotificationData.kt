// Stand-in for OneSignal's notification restore data (renamed package).
package notifications

class NotificationData
