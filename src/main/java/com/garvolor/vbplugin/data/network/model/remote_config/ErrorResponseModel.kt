/*
 * Serializable error body whose numeric code and message fulfil the ErrorInfo interface.
 */
package com.garvolor.vbplugin.data.network.model.remote_config

import com.garvolor.vbplugin.domain.core.apis.ErrorInfo
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponseModel (
    override val code: Int,
    override val message: String,
) : ErrorInfo
