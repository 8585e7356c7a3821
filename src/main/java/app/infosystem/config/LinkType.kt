/*
 * Enumerates six link destinations, each paired with a camelCase string value.
 */
package app.infosystem.config

enum class LinkType(val value: String) {

    FACEBOOK_PAGE("facebookPage"),
    FACEBOOK_MESSENGER("facebookMessenger"),
    PREMIUM("premium"),
    NEWS("news"),
    CUSTOM_LINK("customLink"),
    INSTAGRAM("instagram")

}
