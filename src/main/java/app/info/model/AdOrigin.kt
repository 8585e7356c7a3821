/*
 * Five ad origins, each paired with a fixed text label.
 */
package app.info.model

enum class AdOrigin(val label: String) {
    USER("User"),
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDED_VIDEO("Rewarded Video"),
    RATE_US("Rate Us")
}
