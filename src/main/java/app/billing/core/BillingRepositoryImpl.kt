package app.billing.core

import app.billing.core.Billing.BillingClient
import app.billing.core.Billing.BillingClient.ProductType
import app.billing.core.Billing.BillingRepository
import app.billing.core.Billing.BillingResult
import app.billing.core.Billing.HistoryPurchase
import app.billing.core.Billing.ProductDetails
import app.billing.core.Billing.Purchase
import app.billing.core.Billing.ReceiptGenerator
import app.billing.core.Billing.SecurityChecker
import app.result.Result
import app.result.ResultWithError

// The `BillingRepositoryImpl` class implements the `BillingRepository` interface.
// It handles billing operations by delegating to a BillingClient, SecurityChecker,
// and ReceiptGenerator.
class BillingRepositoryImpl(
    private val billingClient: BillingClient,
    private val securityChecker: SecurityChecker,
    private val receiptGenerator: ReceiptGenerator

) : BillingRepository {

    // Suspends current execution and verifies a purchase against the provided security checker and signature
    override suspend fun verifyPurchase(purchase: Purchase): Result<Boolean> {
        // Any exception from verifySignature, including the IOException for an invalid key,
        // becomes a Failure that wraps it. A false result stays a Success(false).
        return try {
            Result.Success(securityChecker.verifySignature(purchase.originalJson, purchase.signature))
        } catch (e: Exception) {
            Result.Failure(Exception("Cannot verify purchase", e))
        }
    }

    /**
     * Only subscriptions are queried; INAPP purchases are never requested through this repository.
     */
    override suspend fun queryPurchases(): Result<List<Purchase>> {
        return billingClient.queryPurchases(ProductType.SUBSCRIPTION)
    }

    // Suspends current execution and ends the connection to the billing client
    override suspend fun endConnection() {
        // Delegates directly with no state of its own to reset.
        billingClient.endConnection()
    }

    // Suspends current execution and queries SKU details for the given list of SKUs
    override suspend fun querySkuDetails(skus: List<String>): Result<List<ProductDetails.Subscription>> {
        // The result is passed through unchanged from the client, including its failures.
        return billingClient.querySkuDetails(skus)
    }

    // Suspends current execution and acknowledges a purchase to the billing client
    override suspend fun acknowledgePurchase(purchase: Purchase): Result<Boolean> {
        // Delegates to the client, which decides the acknowledgement outcome.
        return billingClient.acknowledgePurchase(purchase)
    }

    // Suspends current execution and queries the purchase history for the specified product type
    override suspend fun queryPurchaseHistory(): Result<List<HistoryPurchase>> {
        // History is also restricted to SUBSCRIPTION, matching queryPurchases.
        return billingClient.queryPurchaseHistory(ProductType.SUBSCRIPTION)
    }

    // Suspends current execution and generates a receipt for the given purchase
    override suspend fun generateReceipt(purchase: Purchase): Result<String> {
        // The store comes from the client, so the receipt's store name always matches the client
        // in use.
        return when (
            val receipt = receiptGenerator.generateReceipt(
                store = billingClient.store,
                purchase = purchase
            )
        ) {
            // A null receipt from the generator is mapped to a Failure, so callers never receive a
            // null string.
            null -> {
                Result.Failure(Exception("Cannot generate receipt"))
            }

            else -> {
                Result.Success(receipt)
            }
        }
    }

    // Suspends current execution and initiates the purchase flow for the specified SKU
    override suspend fun launchPurchaseFlow(
        sku: String
    ): ResultWithError<Purchase, BillingResult> {
        // The purchase flow is always launched as SUBSCRIPTION, whatever the SKU.
        return billingClient.launchPurchaseFlow(productType = ProductType.SUBSCRIPTION, sku = sku)
    }
}
