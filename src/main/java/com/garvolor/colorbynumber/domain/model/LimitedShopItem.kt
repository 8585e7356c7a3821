/*
 * Records a product ID and the Timestamp at which it started displaying.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

data class LimitedShopItem(
    val productId: String,
    val startedDisplayingTime: Timestamp
)
