/*
 * Pairs an info block with its placement as one Moshi-serializable response entry.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemItemResponse(
    val infoBlock: InfoSystemInfoBlock,
    val placement: InfoSystemItemPlacement
)
