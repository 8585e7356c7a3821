package com.garvolor.colorbynumber.domain.model.billing

/**
 * The premium dialog's subscription options by period; a period the store did not return is null.
 */
data class Subscriptions(
    val weekSubscription: Subscription?,
    val monthSubscription: Subscription?,
    val yearSubscription: Subscription?,
) {
    constructor(catalog: ProductCatalog) : this(
        catalog.week?.let { Subscription(it) },
        catalog.month?.let { Subscription(it) },
        catalog.year?.let { Subscription(it) },
    )
}

/**
 * One subscription option of the premium dialog: the store product and the texts its button shows
 * (title and description, null until the dialog's interactor fills them).
 */
data class Subscription(
    val details: ProductDetails,
    val title: String? = null,
    val description: String? = null,
) {
    val productId: String get() = details.productId
    val price: String get() = details.price
    val period: SubscriptionType get() = details.type
    val freeTrialPeriod get() = details.freeTrialPeriod
}
