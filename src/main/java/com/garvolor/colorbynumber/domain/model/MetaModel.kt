/*
 * Holds a server Timestamp and a list of resource host strings, which may be empty.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

data class MetaModel(
    val serverTime: Timestamp,
    val resourceHosts: List<String>
)
