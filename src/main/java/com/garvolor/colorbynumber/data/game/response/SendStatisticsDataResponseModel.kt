/*
 * Payload of a statistics reply: validation errors, valid objects and a nullable log id.
 */
package com.garvolor.colorbynumber.data.game.response

data class SendStatisticsDataResponseModel(
    val validationErrors: List<ValidationErrorResponseModel>,
    val validObjects: List<String>,
    val logId: Int?,
)
