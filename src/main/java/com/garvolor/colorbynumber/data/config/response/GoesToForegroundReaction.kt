/*
 * JSON values none, popup and splash map to these constants via @Json.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.Json

enum class GoesToForegroundReaction {
    @Json(name = "none")
    NONE,

    @Json(name = "popup")
    POPUP,

    @Json(name = "splash")
    SPLASH,
}
