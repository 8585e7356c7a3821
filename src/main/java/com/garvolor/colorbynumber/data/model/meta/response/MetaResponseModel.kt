/*
 * Top-level meta response that wraps its payload under a required data key.
 */
package com.garvolor.colorbynumber.data.model.meta.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaResponseModel(
    val data: MetaResponseDataModel
)
