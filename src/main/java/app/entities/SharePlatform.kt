/*
 * Lists share targets with integer codes that ShareTargetConverter.fromCode maps back to these
 * constants.
 */
package app.entities

enum class SharePlatform(val code: Int) {
    FACEBOOK(0),
    INSTAGRAM(1),
    FACEBOOK_MESSENGER(2),
    GIFT(3)
}
