/*
 * Holds the data for one completed coloring game. Every field has a default, so Moshi can build it
 * when keys are absent; completedAt defaults to the moment of construction.
 */
package com.garvolor.colorbynumber.data.game.request

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class GameCompletionRequestModel(
    val objectId: String = "",
    val imageId: String = "",
    val hintsUsedCount: Int = 0,
    val bucketsUsedCount: Int = 0,
    val time: Int = 0,
    val mode: String = "",
    val completedAt: Date = Date(),
)
