package com.garvolor.colorbynumber.domain.model

import ua0.Timestamp

data class LimitedShopItem(
    val productId: String,
    val startedDisplayingTime: Timestamp
)
