/*
 * Adapts the injected billing manager to the domain billing repository. Each call forwards to the
 * manager, maps its types to domain models through BillingMapper, and turns its ResultWrapper
 * outcome into a Kotlin Result. The two purchase calls are the exception: they keep ResultWrapper,
 * but with a domain error type. Connection status reaches callers through ConnectionStatusFlow.
 * Purchase verification runs as a chain of state check, local verification and acknowledgement.
 * The class keeps no state beyond its three injected dependencies.
 */
package com.garvolor.colorbynumber.data.repository.billing

import com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
import com.garvolor.billing.manager.api.PurchaseState
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.billing.manager.api.LocalVerificationResult
import com.garvolor.colorbynumber.data.mapper.billing.BillingMapper
import com.garvolor.colorbynumber.domain.model.billing.BillingConnectionStatus
import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.garvolor.common.utils.failureResult
import com.garvolor.billing.manager.api.ResultWrapper
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

class BillingRepository @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val billingManager: IBillingManager
) : IBillingRepository {

    override suspend fun initBilling() {
        billingManager.init()
    }

    /**
     * This flow is built once, when the repository is constructed. Each collector starts its own
     * collection of the manager's flow through ConnectionStatusFlow. distinctUntilChanged drops a
     * status equal to the one just emitted, so two consecutive raw updates that map to the same
     * domain status reach the collector only once.
     */
    override val connectionStatusFlow: Flow<BillingConnectionStatus> = ConnectionStatusFlow(
        billingManager.connectionStatusFlow
    ).distinctUntilChanged()

    override suspend fun loadSubscriptions(productIds: List<String>): Result<List<BillingProduct.Subscription>> {
        return when (val subscriptionsResult = billingManager.loadSubscriptions(productIds)) {
            is ResultWrapper.Success -> {
                Result.success(
                    subscriptionsResult.data.map {
                        // Each manager product is mapped one-to-one, so order and count match the
                        // manager's list, and an empty list stays an empty success.
                        BillingMapper.toDomain(it)
                    }
                )
            }

            is ResultWrapper.Error -> {
                // A manager error that is already a Throwable is passed through unchanged. Any
                // other error value is wrapped in an Exception whose message is "reason: "
                // followed by that value's string form. The other load methods and consumeInApp
                // use the same conversion.
                Result.failure(subscriptionsResult.error as? Throwable ?: Exception("reason: ${subscriptionsResult.error}"))
            }
        }
    }

    override suspend fun loadInApps(productIds: List<String>): Result<List<BillingProduct.InApp>> {
        return when (val inAppsResult = billingManager.loadInApps(productIds)) {
            is ResultWrapper.Success -> {
                Result.success(
                    inAppsResult.data.map {
                        BillingMapper.toDomain(it)
                    }
                )
            }

            is ResultWrapper.Error -> {
                Result.failure(inAppsResult.error as? Throwable ?: Exception("reason: ${inAppsResult.error}"))
            }
        }
    }

    override suspend fun loadActiveSubscriptionPurchases(): Result<List<BillingPurchase>> {
        return when (val subscriptionPurchasesResult = billingManager.loadActiveSubscriptionPurchases()) {
            is ResultWrapper.Success -> {
                // Filtering happens only after a successful load. For example, one PURCHASED and
                // one PENDING purchase give a one-element success, and a list with no PURCHASED
                // entries gives an empty success rather than a failure.
                Result.success(
                    subscriptionPurchasesResult.data.mapNotNull { purchase ->
                        // Only completed purchases are reported as active
                        if (purchase.state == PurchaseState.PURCHASED) {
                            BillingMapper.toDomain(
                                purchase = purchase
                            )
                        } else {
                            null
                        }
                    }
                )
            }

            is ResultWrapper.Error -> {
                Result.failure(subscriptionPurchasesResult.error as? Throwable ?: Exception("reason: ${subscriptionPurchasesResult.error}"))
            }
        }
    }

    override suspend fun loadActiveInAppsPurchases(): Result<List<BillingPurchase>> {
        return when (val inappPurchasesResult = billingManager.loadActiveInAppPurchases()) {
            is ResultWrapper.Success -> {
                Result.success(
                    inappPurchasesResult.data.mapNotNull { purchase ->
                        // Only completed purchases are reported as active
                        if (purchase.state == PurchaseState.PURCHASED) {
                            BillingMapper.toDomain(
                                purchase = purchase
                            )
                        } else {
                            null
                        }
                    }
                )
            }

            is ResultWrapper.Error -> {
                Result.failure(inappPurchasesResult.error as? Throwable ?: Exception("reason: ${inappPurchasesResult.error}"))
            }
        }
    }

    override fun reconnectBilling() {
        // The reconnect is launched on the io dispatcher inside the injected scope. This method
        // returns before reconnection finishes, and its outcome is not passed back to the caller.
        coroutineScope.launch(dispatchers.io) {
            billingManager.reconnect()
        }
    }

    override suspend fun consumeInApp(
        purchaseToken: String
    ): Result<Unit> {
        return when (val consumeInApp = billingManager.consumeInApp(purchaseToken)) {
            is ResultWrapper.Success -> {
                Result.success(consumeInApp.data)
            }

            is ResultWrapper.Error -> {
                Result.failure(consumeInApp.error as? Throwable ?: Exception("reason: ${consumeInApp.error}"))
            }
        }
    }

    override suspend fun purchaseSubscription(
        subscription: BillingProduct.Subscription,
        itemType: String,
        itemId: String,
        trigger: String
    ): ResultWrapper<BillingPurchase, BillingPurchaseError> {
        // This returns ResultWrapper rather than Result so that callers keep the domain
        // BillingPurchaseError on failure. The domain subscription is first mapped back to the
        // manager's product details, and both upgrade exclusion arguments are passed empty.
        return when (
            val subscriptionResult = billingManager.purchaseSubscription(
                productDetails = BillingMapper.toData(
                    data = subscription
                ),
                itemType = itemType,
                itemId = itemId,
                trigger = trigger,
                excludeProductIdsForUpgrade = emptyList(),
                excludeReplacedPurchaseTokensForUpgrade = emptySet()
            )
        ) {
            is ResultWrapper.Success -> {
                ResultWrapper.Success(
                    data = BillingMapper.toDomain(
                        purchase = subscriptionResult.data
                    )
                )
            }

            is ResultWrapper.Error -> {
                // The manager's purchase error is mapped to a BillingPurchaseError rather than
                // wrapped in an exception.
                ResultWrapper.Error(
                    error = BillingMapper.toDomain(
                        error = subscriptionResult.error
                    )
                )
            }
        }
    }

    override suspend fun purchaseInApp(
        inApp: BillingProduct.InApp,
        itemType: String,
        itemId: String,
        trigger: String
    ): ResultWrapper<BillingPurchase, BillingPurchaseError> {
        // This mirrors purchaseSubscription for an in-app product, with the same mapping in both
        // directions and the same empty upgrade exclusions.
        return when (
            val subscriptionResult = billingManager.purchaseInApp(
                productDetails = BillingMapper.toData(
                    data = inApp
                ),
                itemType = itemType,
                itemId = itemId,
                trigger = trigger,
                excludeProductIdsForUpgrade = emptyList(),
                excludeReplacedPurchaseTokensForUpgrade = emptySet()
            )
        ) {
            is ResultWrapper.Success -> {
                ResultWrapper.Success(
                    data = BillingMapper.toDomain(
                        purchase = subscriptionResult.data
                    )
                )
            }

            is ResultWrapper.Error -> {
                ResultWrapper.Error(
                    error = BillingMapper.toDomain(
                        error = subscriptionResult.error
                    )
                )
            }
        }
    }

    /**
     * Local verification must come first, so a purchase that fails it is never acknowledged. Each
     * failing step returns early with a failed Result. For example, a PENDING purchase never
     * reaches the manager at all.
     */
    override suspend fun verifyAndAcknowledgePurchase(
        purchase: BillingPurchase
    ): Result<LocalVerificationResult> {
        // The when is an expression whose only value-producing branch is the manager's local
        // verification result; the other branches return from the method. getOrElse turns a failed
        // verification into this method's failure with the same throwable.
        val verifyLocally = when (purchase.state) {
            BillingPurchase.State.PURCHASED -> {
                if (purchase.isAcknowledged) {
                    // An already acknowledged purchase skips both verification and
                    // acknowledgement.
                    return Result.success(LocalVerificationResult.AlreadyVerified)
                }
                billingManager.verifyPurchaseLocally(
                    purchase = BillingMapper.toPurchase(purchase = purchase)
                )
            }

            BillingPurchase.State.PENDING -> {
                return failureResult("Purchase is pending!")
            }

            BillingPurchase.State.UNSPECIFIED_STATE -> {
                return failureResult("Purchase is unspecified!")
            }
        }.getOrElse {
            return Result.failure(it)
        }

        // A verification that succeeds but yields false is still a failure, distinct from the
        // verification call itself failing.
        if (!verifyLocally) {
            return failureResult("Cannot verify purchase!")
        }

        return when (
            val acknowledgeResult = billingManager.acknowledgePurchase(
                purchaseToken = purchase.purchaseToken
            )
        ) {
            is ResultWrapper.Success -> {
                // The acknowledgement call can succeed yet report false, which is turned into a
                // failure.
                if (acknowledgeResult.data) {
                    Result.success(LocalVerificationResult.Verified)
                } else {
                    failureResult("Cannot acknowledge purchase!")
                }
            }
            is ResultWrapper.Error -> {
                // The manager error's exception becomes the cause, so the message stays fixed
                // while the underlying reason is kept.
                Result.failure(
                    Exception(
                        "Cannot acknowledge purchase!",
                        acknowledgeResult.error.exception
                    )
                )
            }
        }
    }
}
