/*
 * Fixed set of four image origins: three social platforms and a gift.
 */
package app.model

enum class ImageSource {
    FACEBOOK,
    INSTAGRAM,
    FACEBOOK_MESSENGER,
    GIFT
}
