package com.garvolor.colorbynumber.data.mapper.billing

import com.garvolor.billing.manager.api.PurchaseData
import com.garvolor.billing.manager.api.PurchaseErrorData
import com.garvolor.billing.manager.api.PurchaseState
import com.garvolor.billing.manager.api.ProductDetailsData
import com.garvolor.colorbynumber.data.model.billing.SubscriptionPurchased
import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import com.garvolor.common.time.FreeTrialPeriod
import org.threeten.bp.Period

/**
 * Maps the billing manager's products, purchases and purchase errors to the domain billing
 * models and back.
 */
object BillingMapper {

    /**
     * An in-app product copies id, price text, micro amount and currency code unchanged.
     */
    fun toDomain(data: ProductDetailsData.InApp) = BillingProduct.InApp(
        productId = data.productId,
        price = data.price,
        priceMicroAmount = data.priceMicroAmount,
        currencyCode = data.currencyCode,
    )

    /** The store's ISO-8601 trial period becomes whole days; no trial gives null. */
    fun toDomain(data: ProductDetailsData.Subscription) = BillingProduct.Subscription(
        productId = data.productId,
        price = data.price,
        priceMicroAmount = data.priceMicroAmount,
        currencyCode = data.currencyCode,
        freeTrialDays = data.freeTrialPeriod.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Period.parse(it).days.toLong() }.getOrNull() }
            ?.let { FreeTrialPeriod(it) },
    )

    fun toData(data: BillingProduct.InApp) = ProductDetailsData.InApp(
        productId = data.productId,
        price = data.price,
        priceMicroAmount = data.priceMicroAmount,
        currencyCode = data.currencyCode,
    )

    fun toData(data: BillingProduct.Subscription) = ProductDetailsData.Subscription(
        productId = data.productId,
        price = data.price,
        priceMicroAmount = data.priceMicroAmount,
        currencyCode = data.currencyCode,
        freeTrialPeriod = data.freeTrialDays?.let { "P${it.value}D" }.orEmpty(),
    )

    /**
     * The when over PurchaseState is exhaustive, so adding a state constant stops compilation here
     * until it is mapped.
     */
    fun toDomain(purchase: PurchaseData) = BillingPurchase(
        productId = purchase.productId,
        state = when (purchase.state) {
            PurchaseState.PURCHASED -> BillingPurchase.State.PURCHASED
            PurchaseState.PENDING -> BillingPurchase.State.PENDING
            PurchaseState.UNSPECIFIED_STATE -> BillingPurchase.State.UNSPECIFIED_STATE
        },
        purchaseToken = purchase.purchaseToken,
        originalJson = purchase.originalJson,
        signature = purchase.signature,
        purchaseTime = purchase.purchaseTime,
        isAcknowledged = purchase.isAcknowledged,
        isAutoRenewing = purchase.isAutoRenewing,
    )

    fun toPurchase(purchase: BillingPurchase) = PurchaseData(
        productId = purchase.productId,
        state = when (purchase.state) {
            BillingPurchase.State.PURCHASED -> PurchaseState.PURCHASED
            BillingPurchase.State.PENDING -> PurchaseState.PENDING
            BillingPurchase.State.UNSPECIFIED_STATE -> PurchaseState.UNSPECIFIED_STATE
        },
        purchaseToken = purchase.purchaseToken,
        originalJson = purchase.originalJson,
        signature = purchase.signature,
        purchaseTime = purchase.purchaseTime,
        isAcknowledged = purchase.isAcknowledged,
        isAutoRenewing = purchase.isAutoRenewing,
    )

    /**
     * General keeps the original exception; each other error is a single object mapped to its
     * domain counterpart.
     */
    fun toDomain(error: PurchaseErrorData): BillingPurchaseError = when (error) {
        is PurchaseErrorData.General -> BillingPurchaseError.General(error.exception)
        PurchaseErrorData.AlreadyOwned -> BillingPurchaseError.AlreadyOwned
        PurchaseErrorData.InvalidState -> BillingPurchaseError.InvalidState
        PurchaseErrorData.Unavailable -> BillingPurchaseError.Unavailable
        PurchaseErrorData.UserCanceled -> BillingPurchaseError.UserCanceled
    }
}

/** The billing manager's form of a domain purchase (for its receipt). */
fun BillingPurchase.toPurchase(): PurchaseData = BillingMapper.toPurchase(this)

/** The stored form of a purchase waiting for server verification. */
fun BillingPurchase.toSubscriptionPurchase(): SubscriptionPurchased = with(toPurchase()) {
    // The fields are passed by position, so their order must match the SubscriptionPurchased
    // constructor.
    SubscriptionPurchased(productId, state, purchaseToken, originalJson, signature, purchaseTime, isAcknowledged, isAutoRenewing)
}

/** A stored unverified purchase back in its domain form. */
fun SubscriptionPurchased.toPurchase(): BillingPurchase = BillingMapper.toDomain(
    PurchaseData(productId, state, purchaseToken, originalJson, signature, purchaseTime, isAcknowledged, isAutoRenewing)
)
