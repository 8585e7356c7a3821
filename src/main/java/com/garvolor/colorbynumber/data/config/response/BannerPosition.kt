/*
 * JSON strings top, bottom, left and right map to these constants via @Json.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.Json

enum class BannerPosition {
    @Json(name = "top")
    TOP,

    @Json(name = "bottom")
    BOTTOM,

    @Json(name = "left")
    LEFT,

    @Json(name = "right")
    RIGHT,
}
