package com.garvolor.billing.manager.api

/**
 * The billing client's connection state as the billing manager reports it.
 */
enum class ConnectionStatusData {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
}

/**
 * A product as the store describes it: an in-app item or a subscription.
 */
sealed class ProductDetailsData {
    abstract val productId: String
    abstract val price: String
    abstract val priceMicroAmount: Long
    abstract val currencyCode: String

    data class InApp(
        override val productId: String,
        override val price: String,
        override val priceMicroAmount: Long,
        override val currencyCode: String,
    ) : ProductDetailsData()

    /** freeTrialPeriod is the store's ISO-8601 period, empty when there is no trial. */
    data class Subscription(
        override val productId: String,
        override val price: String,
        override val priceMicroAmount: Long,
        override val currencyCode: String,
        val freeTrialPeriod: String,
    ) : ProductDetailsData()
}

/**
 * The state of a store purchase.
 */
enum class PurchaseState {
    PURCHASED,
    PENDING,
    UNSPECIFIED_STATE,
}

/**
 * A store purchase: originalJson and signature are the store's signed record.
 */
data class PurchaseData(
    val productId: String,
    val state: PurchaseState,
    val purchaseToken: String,
    val originalJson: String,
    val signature: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
)

/**
 * Why a purchase flow ended without a purchase.
 */
sealed class PurchaseErrorData {
    data class General(val exception: Throwable) : PurchaseErrorData()
    data object AlreadyOwned : PurchaseErrorData()
    data object InvalidState : PurchaseErrorData()
    data object Unavailable : PurchaseErrorData()
    data object UserCanceled : PurchaseErrorData()
}

/**
 * A failed billing call: the store's response code and the error it was turned into.
 */
data class BillingErrorData(
    val responseCode: Int,
    val exception: Throwable,
)

/**
 * The outcome of a local purchase check that passed: verified now, or acknowledged before.
 */
sealed class LocalVerificationResult {
    data object Verified : LocalVerificationResult()
    data object AlreadyVerified : LocalVerificationResult()
}

/**
 * A call's outcome: data on success, a typed error otherwise.
 */
sealed class ResultWrapper<out T, out E> {
    data class Success<out T>(val data: T) : ResultWrapper<T, Nothing>()
    data class Error<out E>(val error: E) : ResultWrapper<Nothing, E>()
}

/**
 * What the billing manager needs from the app: its context and the key purchases are signed with
 * (Base64 X.509 RSA public key).
 */
interface IGoogleSecurityKeyDependency {
    val context: android.content.Context
    val securityKey: String
}

/**
 * The billing manager module's entry: the manager it built.
 */
interface IBillingManagerApi {
    val billingManager: BillingManagerDomainApi.IBillingManager
}
