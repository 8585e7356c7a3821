/*
 * Serializable GDPR config reply; missing data or error fields decode to null.
 */
package com.garvolor.vbplugin.data.network.model.gdpr

import kotlinx.serialization.Serializable

@Serializable
internal data class GdprConfigResponseModel (
    val data: GdprConfigDataResponseModel? = null,
    val error: ErrorResponseModel? = null,
)
