package app.billing.core

import app.result.Result
import app.result.ResultWithError

/**
 * Entry point that exposes the repository; the nested types define the billing contract.
 */
interface Billing {

    val repository: BillingRepository
    // Enum representing different billing stores
    enum class Store(val storeName: String) {
        /**
         * storeName is the text written into each receipt by MoshiReceiptGenerator.
         */
        GOOGLE(storeName = "googlePlay"),  // Represents Google Play store
        AMAZON(storeName = "amazon")       // Represents Amazon store
    }

    /**
     * Store-specific client that BillingRepositoryImpl delegates to; every operation except
     * endConnection takes an explicit ProductType.
     */
    interface BillingClient {
        suspend fun endConnection()
        // Queries details for specified SKUs
        suspend fun querySkuDetails(skus: List<String>): Result<List<ProductDetails.Subscription>>

        // Acknowledges a purchase
        suspend fun acknowledgePurchase(purchase: Purchase): Result<Boolean>

        // Launches the purchase flow for a given product type and SKU
        suspend fun launchPurchaseFlow(
            productType: ProductType,
            sku: String
        ): ResultWithError<Purchase, BillingResult>

        // Queries purchase history for a specific product type
        suspend fun queryPurchaseHistory(
            productType: ProductType
        ): Result<List<HistoryPurchase>>

        /**
         * Returns current purchases of the given type, as opposed to queryPurchaseHistory.
         */
        suspend fun queryPurchases(
            productType: ProductType
        ): Result<List<Purchase>>

        /**
         * Identifies which store's name goes into generated receipts.
         */
        val store: Store

        // Enum representing types of products available for purchase
        enum class ProductType {
            INAPP,  // In-app purchases
            SUBSCRIPTION  // Subscription-based purchases
        }
    }

    /**
     * Error channel for launchPurchaseFlow. General carries any failure not covered by the named
     * cases.
     */
    sealed class BillingResult {
        object Success : BillingResult()
        object ServiceDisconnected : BillingResult()
        object ServiceUnavailable : BillingResult()
        object UserCancelled : BillingResult()
        /**
         * Wraps the underlying exception so its cause is kept.
         */
        data class General(val e: Exception): BillingResult()
    }

    // Interface for generating receipts
    interface ReceiptGenerator {
        // Generates a Base64 encoded receipt for the given store and purchase
        fun generateReceipt(store: Store, purchase: Purchase): String?
    }

    // Interface for verifying purchase signatures
    interface SecurityChecker {
        // Verifies the authenticity of the signature for a given signed data
        fun verifySignature(signedData: String, signature: String): Boolean
    }

    // Interface for repository operations related to billing
    interface BillingRepository {
        // Verifies a purchase using the signature checker
        suspend fun verifyPurchase(purchase: Purchase): Result<Boolean>

        /**
         * Ends the underlying client connection.
         */
        suspend fun endConnection()

        // Queries details for specified SKUs
        suspend fun querySkuDetails(skus: List<String>): Result<List<ProductDetails.Subscription>>

        // Acknowledges a purchase
        suspend fun acknowledgePurchase(purchase: Purchase): Result<Boolean>

        // Queries purchase history
        suspend fun queryPurchaseHistory(): Result<List<HistoryPurchase>>

        // Generates a Base64 encoded receipt for the given purchase
        suspend fun generateReceipt(purchase: Purchase): Result<String>

        // Launches the purchase flow for the specified SKU
        suspend fun launchPurchaseFlow(sku: String): ResultWithError<Purchase, BillingResult>

        /**
         * In BillingRepositoryImpl this returns subscription purchases only.
         */
        suspend fun queryPurchases(): Result<List<Purchase>>
    }

    /**
     * The three collaborators that BillingRepositoryImpl takes in its constructor.
     */
    interface BillingDependencies {

        val billingClient: BillingClient
        val securityChecker: SecurityChecker
        val receiptGenerator: ReceiptGenerator
    }

    // Data class representing a purchase
    data class Purchase(
        val productId: String,            // Identifier for the product
        val state: PurchaseState,         // State of the purchase
        val purchaseToken: String,        // Token for the purchase
        val originalJson: String,         // Original JSON representation of the purchase
        val signature: String,            // Signature of the purchase data
        val purchaseTime: Long,           // Time of purchase
        val isAcknowledged: Boolean,    // Flag indicating if the purchase is acknowledged
        val isAutoRenewing: Boolean     // Flag indicating if the subscription is auto-renewing
    ) {
        // Enum representing possible states of a purchase
        enum class PurchaseState {
            /**
             * Only a purchase in this state has completed payment; PENDING has not.
             */
            PURCHASED,         // Purchase was successful
            PENDING,           // Purchase is pending
            UNSPECIFIED_STATE  // State of the purchase is unspecified
        }
    }

    // Data class representing a purchase from the purchase history
    data class HistoryPurchase(
        val productId: String,           // Identifier for the product
        val purchaseTime: Long,          // Time of purchase
        val purchaseToken: String,       // Token for the purchase
        val signature: String            // Signature of the purchase data
    )

    // Sealed class representing the details of a product available for purchase
    sealed class ProductDetails(
        open val productId: String,      // Identifier for the product
        open val price: String,          // Display price of the product
        open val priceMicroAmount: Long, // Price in micro-units
        open val currencyCode: String    // Currency code of the price
    ) {


        /**
         * The only ProductDetails subtype; querySkuDetails returns these. priceMicroAmount is the
         * price times 1,000,000, so 1.99 is 1_990_000.
         */
        data class Subscription(
            override val productId: String,      // Identifier for the subscription product
            override val price: String,          // Display price of the subscription
            override val priceMicroAmount: Long, // Price in micro-units
            override val currencyCode: String,   // Currency code of the price
            val freeTrialDays: Int?
        ) : ProductDetails(productId, price, priceMicroAmount, currencyCode)
    }
}
