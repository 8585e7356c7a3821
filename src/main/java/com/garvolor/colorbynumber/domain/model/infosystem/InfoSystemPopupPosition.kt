/*
 * Popup placements, serialized by kotlinx.serialization under their constant names because no
 * string values are attached.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

import kotlinx.serialization.Serializable

@Serializable
enum class InfoSystemPopupPosition {
    START,
    MENU,
    GAMEPLAY,
    ALL
}
