/*
 * Serializable error payload exposing its code and message through the ErrorInfo interface.
 */
package com.garvolor.vbplugin.data.network.model.gdpr

import com.garvolor.vbplugin.domain.core.apis.ErrorInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponseModel(override val code: Int, override val message: String) : ErrorInfo
