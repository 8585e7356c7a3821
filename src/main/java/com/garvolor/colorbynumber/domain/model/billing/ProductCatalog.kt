package com.garvolor.colorbynumber.domain.model.billing

/**
 * The offered subscriptions by period; a product the store does not return is null.
 */
data class ProductCatalog(
    val week: ProductDetails?,
    val month: ProductDetails?,
    val year: ProductDetails?,
)
