/*
 * GDPR config response: gdprApplicable is required; cleanup and cmpConfig become null when absent.
 */
package com.garvolor.vbplugin.data.network.model.gdpr

import kotlinx.serialization.Serializable

@Serializable
internal data class GdprConfigDataResponseModel(
    val cleanup: Boolean? = null,
    val gdprApplicable: Boolean,
    val cmpConfig: GdprCmpConfigResponseModel? = null,
)
