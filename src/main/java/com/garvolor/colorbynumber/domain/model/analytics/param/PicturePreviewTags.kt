/*
 * Holds four strings, one per picture corner, serialized with kotlinx.serialization under the keys
 * Top_Left, Top_Right, Bot_Left and Bot_Right.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PicturePreviewTags(
    @SerialName("Top_Left") val topLeft: String,
    @SerialName("Top_Right") val topRight: String,
    @SerialName("Bot_Left") val botLeft: String,
    @SerialName("Bot_Right") val botRight: String
)
