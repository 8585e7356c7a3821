/*
 * Networks passed to trackNavigation; unlike the other enums here, their labels are lowercase.
 */
package app.info.model

enum class SocialNetwork(val label: String) {
    FACEBOOK("facebook"),
    FACEBOOK_MESSENGER("messenger"),
    INSTAGRAM("instagram")
}
