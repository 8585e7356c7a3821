/*
 * Carries an error code and message as an ErrorModel, with a Moshi adapter generated for its JSON
 * form.
 */
package com.garvolor.colorbynumber.data.network

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.data.network.ErrorModel

@JsonClass(generateAdapter = true)
data class ErrorResponseModel(
    override val code: Int,
    override val message: String
) : ErrorModel
