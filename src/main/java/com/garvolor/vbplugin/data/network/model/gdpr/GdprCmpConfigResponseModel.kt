/*
 * Serialized CMP config pairing a numeric id with its required extra settings.
 */
package com.garvolor.vbplugin.data.network.model.gdpr

import kotlinx.serialization.Serializable

@Serializable
internal data class GdprCmpConfigResponseModel(
    val id: Int,
    val extra: GdprCmpConfigExtraResponseModel,
)
