/*
 * Enumerates five placement spots, each mapped to its configuration string.
 */
package app.infosystem.config

enum class PlacementSpot(val value: String) {

    BANNER("galleryBanner"),
    GAME_END("gameEnd"),
    POPUP("popup"),
    HEAD("galleryHeader"),
    NEWS("news")

}
