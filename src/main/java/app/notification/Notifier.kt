/*
 * Declares posting one notification by id, with optional title and text, and scheduling a series.
 */
package app.notification

interface Notifier {
  fun showNotification(id: Int, title: String?, text: String?)
  fun scheduleDailyNotifications()
}
