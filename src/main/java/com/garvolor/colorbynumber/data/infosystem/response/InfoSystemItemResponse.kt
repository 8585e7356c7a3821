/*
 * Pairs one info block with its placement; Moshi generates the JSON adapter for it.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemItemResponse(
    val infoBlock: InfoSystemInfoBlock,
    val placement: InfoSystemItemPlacement
)
