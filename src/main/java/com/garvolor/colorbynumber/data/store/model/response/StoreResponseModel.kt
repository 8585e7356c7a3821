/*
 * Top-level store reply whose one required field wraps the StoreDataResponse payload.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreResponseModel(
    val data: StoreDataResponse
)
