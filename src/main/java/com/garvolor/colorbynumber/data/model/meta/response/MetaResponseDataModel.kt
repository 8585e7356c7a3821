/*
 * Holds the meta payload's server time and resource host list, both required and non-null.
 */
package com.garvolor.colorbynumber.data.model.meta.response

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.domain.model.TimeFull

@JsonClass(generateAdapter = true)
data class MetaResponseDataModel(
    val serverTime: TimeFull,
    val resourceHosts: List<String>,
)
