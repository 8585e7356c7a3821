/*
 * Request body listing game completions; an omitted list defaults to empty.
 */
package com.garvolor.colorbynumber.data.game.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendGameCompletionsRequestModel(
    val images: List<GameCompletionRequestModel> = emptyList()
)
