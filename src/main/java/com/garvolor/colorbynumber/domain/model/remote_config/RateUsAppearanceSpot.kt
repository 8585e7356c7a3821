/*
 * Serializable spots where a rate-us prompt may appear, each carrying its raw JSON text.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import kotlinx.serialization.Serializable

@Serializable
enum class RateUsAppearanceSpot(val rawValue: String) {
    ALL("all"),
    PICTURE_COMPLETE("pictureComplete"),
}
