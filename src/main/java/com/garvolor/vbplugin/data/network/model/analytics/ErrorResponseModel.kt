/*
 * Error body of a code and a message, exposed to the domain as ErrorInfo.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import com.garvolor.vbplugin.domain.core.apis.ErrorInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponseModel(
    override val code: Int,
    override val message: String,
) : ErrorInfo
