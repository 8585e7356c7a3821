/*
 * Response model whose only field is an optional error, fulfilling ApiResponse. A null error
 * stands for a JSON object with no error key or with a null one.
 */
package com.garvolor.colorbynumber.data.ad_tracker.response

import app.fenrivex.api.FenriVex.ApiResponse
import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

@JsonClass(generateAdapter = true)
internal data class FenriVexResponseModel(
    override val error: ErrorResponseModel?
) : ApiResponse
