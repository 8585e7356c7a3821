/*
 * Top-level statistics reply carrying a nullable data payload and a nullable error.
 */
package com.garvolor.colorbynumber.data.game.response

import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

data class SendStatisticsResponseModel(
    val data: SendStatisticsDataResponseModel?,
    val error: ErrorResponseModel?,
)
