/*
 * Places where an entry can appear; getInfoSystemSpot matches these strings and falls back to
 * HEAD.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

enum class InfoSystemItemSpot (val value: String) {
    BANNER("galleryBanner"),
    GAME_END("gameEnd"),
    POPUP("popup"),
    HEAD("galleryHeader"),
    NEWS("news"),
}
