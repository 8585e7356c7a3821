package com.garvolor.colorbynumber.data.analytics.response

import app.result.ErrorInfo2
import com.squareup.moshi.JsonClass

/**
 * The error a stats/tracker server response may carry: its code and message; the message is also
 * its description.
 */
@JsonClass(generateAdapter = true)
class ErrorResponseModel(
    private val code: Int,
    private val message: String,
) : ErrorInfo2 {
    override fun getCode(): Int = code

    override fun getMessage(): String = message

    override fun description(): String? = message

    override fun toString(): String = "ErrorResponseModel(code=$code, message=$message)"
}
