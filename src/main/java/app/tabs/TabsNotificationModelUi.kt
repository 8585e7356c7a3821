/*
 * Immutable value pairing a calendar count with a news count.
 */
package app.tabs

data class TabsNotificationModelUi(
    val calendarCount: Int,
    val newsCount: Int
)
