package com.garvolor.colorbynumber.domain.model.billing

/**
 * The premium products of the first (V1) offer, by store product id. The tree names none of their
 * ids, so no purchase is taken for V1 premium.
 */
enum class PremiumProduct(val productId: String)
