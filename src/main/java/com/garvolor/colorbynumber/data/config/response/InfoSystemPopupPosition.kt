/*
 * JSON strings start, menu, gameplay and all map to these constants via @Json.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.Json

enum class InfoSystemPopupPosition {
    @Json(name = "start")
    START,

    @Json(name = "menu")
    MENU,

    @Json(name = "gameplay")
    GAMEPLAY,

    @Json(name = "all")
    ALL,
}
