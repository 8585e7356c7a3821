package com.garvolor.vbplugin.data.network.model.gdpr

import error.ApiError
import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so an error body missing either fails decoding.
 */
@Serializable
internal data class ErrorResponseModel(override val code: Int, override val message: String) : ApiError
