/*
 * Targets that InfoSystemActions maps one to one from an info block's LinkType.
 */
package app.info.model

enum class ShareTarget(val label: String) {
    FACEBOOK("Facebook"),
    FACEBOOK_MESSENGER("FacebookMessenger"),
    NEWS("News"),
    PREMIUM("Premium"),
    CUSTOM("Custom"),
    INSTAGRAM("Instagram")
}
