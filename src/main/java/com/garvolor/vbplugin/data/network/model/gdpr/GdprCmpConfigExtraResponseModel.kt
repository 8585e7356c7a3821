/*
 * Serialized extra settings for a CMP config; only apiKey must be present.
 */
package com.garvolor.vbplugin.data.network.model.gdpr

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import com.garvolor.common.time.TimeOutSeconds

@Serializable
internal data class GdprCmpConfigExtraResponseModel(
    val apiKey: String,
    @Contextual
    val sdkInitTimeout: TimeOutSeconds? = null,
    val noticeId: String? = null,
)
