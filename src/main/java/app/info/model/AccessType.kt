/*
 * Lists the three access levels, each with a display label.
 */
package app.info.model

enum class AccessType(val label: String) {
    FREE("Free"),
    REWARDED("Rewarded"),
    PREMIUM("Premium")
}
