/*
 * Lowercase JSON strings center, inner and outer map to these constants through @Json.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.Json

enum class BannerAlignment {
    @Json(name = "center")
    CENTER,

    @Json(name = "inner")
    INNER,

    @Json(name = "outer")
    OUTER,
}
