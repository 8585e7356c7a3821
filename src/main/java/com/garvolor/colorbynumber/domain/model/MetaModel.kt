package com.garvolor.colorbynumber.domain.model

import ua0.Timestamp

data class MetaModel(
    val serverTime: Timestamp,
    val resourceHosts: List<String>
)
