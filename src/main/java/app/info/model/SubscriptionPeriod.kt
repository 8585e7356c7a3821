/*
 * Week, Month or Year; each constant's name matches its label text.
 */
package app.info.model

enum class SubscriptionPeriod(val label: String) {
    Week("Week"),
    Month("Month"),
    Year("Year")
}
