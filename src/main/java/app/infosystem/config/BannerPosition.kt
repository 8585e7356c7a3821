/*
 * Lists four banner positions, one for each screen edge.
 */
package app.infosystem.config

enum class BannerPosition {

    TOP,
    BOTTOM,
    LEFT,
    RIGHT

}
