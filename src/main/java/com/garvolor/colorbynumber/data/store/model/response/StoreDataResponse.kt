/*
 * Top-level store payload: categories and resource hosts are required lists, while server time and
 * the abTests string map may be null.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class StoreDataResponse(
    val categories: List<StoreCategoryResponse>,
    val resourceHosts: List<String>,
    val serverTime: Instant?,
    val abTests: Map<String, String>?
)
