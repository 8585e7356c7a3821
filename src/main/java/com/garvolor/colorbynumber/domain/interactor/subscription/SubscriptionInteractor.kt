/*
 * Keeps the app's subscription state in step with store purchases, server verification and user
 * info. init starts collectors for three jobs: user-info updates rewrite the saved subscription,
 * the saved subscription is mapped onto subscriptionStateFlow, and each emitted state is checked
 * against the store's active purchases. A purchase is verified and acknowledged locally, then
 * verified on the server. The server reply is merged into the saved subscription under
 * savedSubscriptionLock, where the lapse of a V2 subscription can set the expired flag. Premium
 * product ids count as Subscribed.V1 and subscription product ids as V2. A paid purchase stays
 * cached as unverified until its check succeeds, so init and restorePurchase can retry it.
 */
package com.garvolor.colorbynumber.domain.interactor.subscription

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import com.garvolor.colorbynumber.domain.model.isSubscribed
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsBillingItemType
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsModel
import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.domain.model.billing.toSubscriptionType
import com.garvolor.colorbynumber.domain.model.user_info.UserInfo
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.utils.mapUnit
import com.garvolor.common.utils.noValueAsError
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.model.billing.ProductCatalog
import com.garvolor.colorbynumber.domain.model.billing.ProductDetails
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import com.garvolor.billing.manager.api.LocalVerificationResult
import com.garvolor.billing.manager.api.ResultWrapper
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.billing.PremiumProduct
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.domain.model.billing.VerificationState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The flows carry nothing until init starts the collectors, so clearSubscriptionExpiredCache
 * suspends in first() until a state has been emitted.
 */
class SubscriptionInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val dateTimeProvider: IDateTimeProvider,
    private val billingRepository: IBillingRepository,
    private val subscriptionRepository: ISubscriptionRepository,
    private val userInfoRepository: IUserInfoRepository,
    private val appStateInteractor: IAppStateInteractor,
    private val coreNetworkApi: ICoreNetworkApi,
) : ISubscriptionInteractor {

    /**
     * replay = 1 keeps the latest state, so late collectors and first() get the current value at
     * once.
     */
    override val subscriptionStateFlow: MutableSharedFlow<SubscriptionState> =
        MutableSharedFlow(replay = 1)
    /**
     * With no replay and one extra slot that drops the oldest value, emit never suspends. A state
     * emitted while nothing collects is lost.
     */
    override val verificationStateFlow: MutableSharedFlow<VerificationState> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Held while the saved subscription is updated: a lapse sets the expired flag, then saves. */
    private val savedSubscriptionLock = Mutex()

    /**
     * Starts four independent coroutines and returns without waiting. Their relative start order
     * is not fixed.
     */
    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            // Each user info runs updateActiveSubscription in turn. The returned Result is ignored
            // here.
            userInfoRepository.updatesFlow.collect { userInfo -> updateActiveSubscription(userInfo) }
        }
        coroutineScope.launch(dispatchers.computation) {
            // Every saved-subscription value is turned into exactly one SubscriptionState
            // emission.
            subscriptionRepository.activeSubscriptionFlow.collect { subscription ->
                subscriptionStateFlow.emit(
                    when {
                        // Missing and inactive subscriptions both map to Unsubscribed, expired
                        // while the lapse's flag is stored.
                        subscription == null || !subscription.isSubscribed ->
                            SubscriptionState.Unsubscribed(isExpired = subscriptionRepository.isPremiumWasExpired())
                        // V2 is decided only by the productId being a SubscriptionProduct id. Any
                        // other subscribed id, including premium ids or a null id, reads as V1.
                        isSubscriptionV2(subscription) -> SubscriptionState.Subscribed.V2
                        else -> SubscriptionState.Subscribed.V1
                    }
                )
            }
        }
        coroutineScope.launch(dispatchers.computation) {
            // Every emitted state, repeats included, starts a store check. collect handles them
            // one at a time, so a slow check delays the next.
            subscriptionStateFlow.collect { state -> checkActiveSubscriptionsAndReloadUserInfoIfNeed(state) }
        }
        coroutineScope.launch(dispatchers.computation) {
            // Retries a purchase left unverified by an earlier paid flow.
            checkUnverifiedPurchaseIfNeed()
        }
    }

    override suspend fun checkUnverifiedPurchaseIfNeed(): Result<Unit> {
        Logger.instance.log("SubscriptionInteractor Checking unverified purchase...")

        // A repository failure is returned before anything is verified.
        val unverifiedPurchase = subscriptionRepository.getUnverifiedPurchase()
            .getOrElse { error -> return Result.failure(error) }
        if (unverifiedPurchase.isPresent.not()) {
            Logger.instance.log("SubscriptionInteractor No unverified purchase")
            return Result.success(Unit)
        }
        val purchase = unverifiedPurchase.get()
        // The server check is forced even if local verification already passed. Any success clears
        // the cached purchase, NothingToCheck included. A failure keeps it for the next run.
        return verifyAndCheckSubscription(
            purchase = purchase,
            isVerifyOnServerIfAlreadyVerifiedLocal = true
        ).fold(
            onSuccess = { subscriptionRepository.clearUnverifiedPurchaseCache() },
            onFailure = { error -> Result.failure(error) }
        ).onSuccess {
            Logger.instance.log("SubscriptionInteractor Check unverified purchase was completed successfully")
        }.onFailure { error ->
            Logger.instance.log("SubscriptionInteractor Checking unverified purchase finished with error = ${error.message}")
        }
    }

    override suspend fun clearSubscriptionExpiredCache() {
        subscriptionRepository.setPremiumWasExpired(false)
        // Reads the replayed current state, so the in-memory flag matches the cleared stored flag.
        when (val currentSubscriptionState = subscriptionStateFlow.first()) {
            is SubscriptionState.Unsubscribed -> {
                // Only Unsubscribed carries the flag. This emission also reaches init's collector,
                // which runs another store check.
                subscriptionStateFlow.emit(currentSubscriptionState.copy(isExpired = false))
            }

            // These states have no flag to reset, though the stored flag is still cleared above.
            SubscriptionState.NoConnection,
            SubscriptionState.Subscribed.V1,
            SubscriptionState.Subscribed.V2 -> Unit
        }
    }

    override suspend fun loadLastSubscription(): Result<ProductDetails> {
        // The labelled run lets each step return a failure early while the single log call at the
        // end still sees it.
        val result: Result<ProductDetails> = run loadResult@{
            // Checking that we have active subscription
            val subscription = subscriptionRepository.getActiveSubscription()
                .noValueAsError()
                .fold(
                    onSuccess = { subscription ->
                        if (isSubscriptionV2(subscription)) Result.success(subscription)
                        else Result.failure(IllegalStateException("check failed"))
                    },
                    onFailure = { error -> Result.failure(error) }
                )
                .getOrElse { error -> return@loadResult Result.failure(error) }

            // Determine subscription type
            val subscriptionType = subscription.type?.toSubscriptionType()
            // Reached when subscription.type is null or toSubscriptionType gives null for it.
            if (subscriptionType == null) {
                Logger.instance.log("Subscription type: ${subscription.type}")
                return@loadResult Result.failure(Exception("Unknown subscription type!"))
            }
            // Exhaustive mapping. For example, a saved MONTH type asks the store only for
            // SubscriptionProduct.Month.productId.
            val subscriptionProductId = when (subscriptionType) {
                SubscriptionType.WEEK -> SubscriptionProduct.Week.productId
                SubscriptionType.MONTH -> SubscriptionProduct.Month.productId
                SubscriptionType.YEAR -> SubscriptionProduct.Year.productId
            }

            // Only one id is requested, so only the first returned detail is used.
            billingRepository.loadSubscriptions(listOf(subscriptionProductId))
                .fold(
                    onSuccess = { subscriptionDetails ->
                        if (subscriptionDetails.isEmpty()) {
                            Result.failure(Exception("Can not find subscription details for productId = $subscriptionProductId"))
                        } else {
                            Result.success(subscriptionDetails.first().toSubscriptionModel(subscriptionType))
                        }
                    },
                    onFailure = { error -> Result.failure(error) }
                )
        }
        // A failure without a message logs an empty string.
        return result.onFailure { error -> Logger.instance.log(error.message ?: "") }
    }

    override suspend fun loadSubscriptions(): Result<ProductCatalog> {
        // All SubscriptionProduct ids go in one request.
        return billingRepository.loadSubscriptions(SubscriptionProduct.entries.map { it.productId })
            .map { subscriptions ->
                val subMap = subscriptions.associateBy { it.productId }
                // Each slot is matched by productId. A product missing from the reply leaves its
                // slot null rather than failing the whole catalog.
                ProductCatalog(
                    week = subMap[SubscriptionProduct.Week.productId]
                        ?.toSubscriptionModel(SubscriptionType.WEEK),
                    month = subMap[SubscriptionProduct.Month.productId]
                        ?.toSubscriptionModel(SubscriptionType.MONTH),
                    year = subMap[SubscriptionProduct.Year.productId]
                        ?.toSubscriptionModel(SubscriptionType.YEAR),
                )
            }
    }

    override suspend fun purchaseSubscription(
        subscription: ProductDetails,
        subscriptionTrigger: SubscriptionTrigger
    ): Result<Unit> {
        // Rebuilds the billing model from the UI model. freeTrialPeriod travels back as
        // freeTrialDays.
        val subscriptionModel = BillingProduct.Subscription(
            productId = subscription.productId,
            price = subscription.price,
            priceMicroAmount = subscription.priceMicroAmount,
            currencyCode = subscription.currencyCode,
            freeTrialDays = subscription.freeTrialPeriod
        )
        // The analytics item type, subscription type and trigger are passed as their string
        // values.
        val purchaseResult = billingRepository.purchaseSubscription(
            subscriptionModel,
            AnalyticsBillingItemType.Premium.value,
            subscription.type.toAnalyticsModel().value,
            subscriptionTrigger.toAnalyticsModel().value
        )
        // A successful purchase is only paid, not yet verified. onSubscriptionPaid verifies it.
        return when (purchaseResult) {
            is ResultWrapper.Success -> onSubscriptionPaid(purchaseResult.data)

            is ResultWrapper.Error -> {
                when (val error = purchaseResult.error) {
                    is BillingPurchaseError.AlreadyOwned -> {
                        // An already owned product is treated as a restore. Only a Restored
                        // outcome makes the purchase succeed.
                        when (restorePurchase()) {
                            RestoreResult.Restored -> Result.success(Unit)
                            RestoreResult.NothingToRestore,
                            RestoreResult.Error -> Result.failure(Exception("Cannot purchase, error = $error"))
                        }
                    }

                    is BillingPurchaseError.General,
                    is BillingPurchaseError.InvalidState,
                    is BillingPurchaseError.Unavailable -> {
                        // Billing is reconnected before failing, so a later attempt can start from
                        // a fresh connection.
                        billingRepository.reconnectBilling()
                        Result.failure(Exception("Cannot purchase, error = $error"))
                    }

                    is BillingPurchaseError.UserCanceled -> Result.success(Unit)
                }
            }
        }
    }

    /**
     * Returns Restored, NothingToRestore or Error. Failures are folded into Error instead of being
     * thrown.
     */
    override suspend fun restorePurchase(): RestoreResult {
        Logger.instance.log("SubscriptionInteractor Restoring purchases...")
        // Example: the store returns [week] and the cached unverified purchase is month, so [week,
        // month] are checked. If the cached purchase is also week, it is not added twice.
        val result = billingRepository.loadActiveSubscriptionPurchases()
            .fold(
                onSuccess = { purchases ->
                    // Add unverified purchase to check that for subscription status
                    subscriptionRepository.getUnverifiedPurchase()
                        .map { unverifiedPurchaseOptional ->
                            unverifiedPurchaseOptional
                                .takeIf { it.isPresent }
                                ?.get()
                                ?.takeIf { unverifiedPurchase ->
                                    purchases.any { it.productId == unverifiedPurchase.productId }.not()
                                }?.let { unverifiedPurchase -> purchases + unverifiedPurchase }
                                ?: purchases
                        }
                },
                onFailure = { error -> Result.failure(error) }
            )
            .fold(
                onSuccess = { purchases -> verifyAndCheckSubscriptions(purchases, true) },
                onFailure = { error -> Result.failure(error) }
            )
            .map { checkResult ->
                when (checkResult) {
                    is SubscriptionCheckResult.Active -> {
                        // Clearing the expired flag runs in the background and only takes effect
                        // if the saved subscription is active by then.
                        launchActiveSubscriptionCheck()
                        RestoreResult.Restored
                    }

                    SubscriptionCheckResult.NothingToCheck -> RestoreResult.NothingToRestore
                }
            }
            .getOrDefault(RestoreResult.Error)
        Logger.instance.log("SubscriptionInteractor Restore purchases result = $result")
        return result
    }

    /**
     * Checks the store against the state just emitted and clears the expired flag where the two
     * disagree.
     */
    private suspend fun checkActiveSubscriptionsAndReloadUserInfoIfNeed(
        state: SubscriptionState
    ): Result<SubscriptionCheckResult> {
        Logger.instance.log("SubscriptionInteractor Checking active subscriptions...")
        // A subscribed state trusts earlier local verification and skips the server. Unsubscribed
        // or NoConnection forces a server check for every purchase.
        val isVerifyOnServerIfAlreadyVerifiedLocal = when (state) {
            SubscriptionState.Subscribed.V1,
            SubscriptionState.Subscribed.V2 -> false

            SubscriptionState.NoConnection,
            is SubscriptionState.Unsubscribed -> true
        }
        return billingRepository.loadActiveSubscriptionPurchases()
            .fold(
                onSuccess = { purchases ->
                    verifyAndCheckSubscriptions(purchases, isVerifyOnServerIfAlreadyVerifiedLocal)
                },
                onFailure = { error -> Result.failure(error) }
            )
            .onSuccess { result ->
                Logger.instance.log("SubscriptionInteractor Active subscriptions result = $result")
                // Saved state disagrees with the store purchases
                when (result) {
                    is SubscriptionCheckResult.Active -> if (!state.isSubscribed()) launchActiveSubscriptionCheck()
                    // Example: the state says V2 but the store has no purchases. The saved record
                    // is then rechecked, and the flag is cleared only if that record is still
                    // active.
                    SubscriptionCheckResult.NothingToCheck -> if (state.isSubscribed()) launchActiveSubscriptionCheck()
                }
            }
            .onFailure { error ->
                Logger.instance.log("SubscriptionInteractor Active subscriptions result error = ${error.message}")
            }
    }

    /**
     * User info that says subscribed is saved as is. Otherwise, the store purchases decide whether
     * the server should be asked again.
     */
    private suspend fun updateActiveSubscription(userInfo: UserInfo): Result<Unit> {
        Logger.instance.log("SubscriptionInteractor Updating saved subscription...")
        // Only an explicit true takes this path. null or false falls through to the store check.
        if (userInfo.isSubscribed == true) {
            return updateSubscriptionFromUserInfo(userInfo)
        }
        val purchases = billingRepository.loadActiveSubscriptionPurchases()
            .getOrElse { error -> return Result.failure(error) }
        // Without store purchases, the user info's unsubscribed state is saved, which may set the
        // expired flag.
        if (purchases.isEmpty()) {
            return updateSubscriptionFromUserInfo(userInfo)
        }
        Logger.instance.log("SubscriptionInteractor Wait checking active subscription...")
        // With the server forced, each purchase reaching it rewrites the saved subscription
        // through verifyPurchaseOnServer.
        return verifyAndCheckSubscriptions(purchases, true).mapUnit()
    }

    private fun launchActiveSubscriptionCheck() {
        // Fire and forget on io. Callers do not wait for the flag to clear. It is cleared only while
        // the saved subscription is active: a check of an older state (the start's saved one) runs
        // beside the user info's update and must not undo the lapse that update saves.
        coroutineScope.launch(dispatchers.io) {
            // savedSubscriptionLock is not reentrant. clearSubscriptionExpiredCache takes no lock,
            // so calling it here cannot deadlock.
            savedSubscriptionLock.withLock {
                // A failed read or an empty saved value both become null, so only an explicit true
                // clears the flag.
                if (subscriptionRepository.getActiveSubscription().getOrNull()?.orElse(null)?.isSubscribed == true) {
                    clearSubscriptionExpiredCache()
                }
            }
        }
    }

    /**
     * Returns the first Active result. Stops at the first failure even if later purchases might be
     * active. Returns NothingToCheck when none is subscribed.
     */
    private suspend fun verifyAndCheckSubscriptions(
        purchases: List<BillingPurchase>,
        isVerifyOnServerIfAlreadyVerifiedLocal: Boolean
    ): Result<SubscriptionCheckResult> {
        // An empty list never touches billing or the server.
        if (purchases.isEmpty()) return Result.success(SubscriptionCheckResult.NothingToCheck)

        val premiumProductIds = PremiumProduct.entries.map { it.productId }
        val subscriptionProductIds = SubscriptionProduct.entries.map { it.productId }
        // Premium ids rank 1, subscription ids 0 and others -1. For example, [unknown, month,
        // premiumA] is checked as premiumA, month, unknown, so if premiumA is subscribed month is
        // never verified.
        purchases
            .sortedByDescending { purchase ->
                when {
                    premiumProductIds.contains(purchase.productId) -> 1
                    subscriptionProductIds.contains(purchase.productId) -> 0
                    else -> -1
                }
            }.forEach { purchase ->
                val result = verifyAndCheckSubscription(
                    purchase,
                    isVerifyOnServerIfAlreadyVerifiedLocal
                )
                // Exactly one branch runs. A failure always carries an exception, so the inner let
                // always returns.
                when {
                    result.isSuccess -> {
                        when (val value = result.getOrThrow()) {
                            is SubscriptionCheckResult.Active -> return Result.success(value)
                            SubscriptionCheckResult.NothingToCheck -> Unit
                        }
                    }

                    result.isFailure -> {
                        result.exceptionOrNull()?.let { error ->
                            return Result.failure(error)
                        }
                    }
                }
            }
        return Result.success(SubscriptionCheckResult.NothingToCheck)
    }

    /**
     * Verifies one purchase and classifies it: Active(V1) for premium ids, Active(V2) for
     * subscription ids, NothingToCheck when not subscribed, failure for unknown ids.
     */
    private suspend fun verifyAndCheckSubscription(
        purchase: BillingPurchase,
        isVerifyOnServerIfAlreadyVerifiedLocal: Boolean
    ): Result<SubscriptionCheckResult> {
        Logger.instance.log("SubscriptionInteractor Verifying purchase = $purchase, isVerifyOnServerIfAlreadyVerifiedLocal = $isVerifyOnServerIfAlreadyVerifiedLocal")
        return verifyAndAcknowledgePurchaseLocal(purchase).fold(
            onSuccess = { localVerificationResult ->
                when (localVerificationResult) {
                    // With the flag off, an earlier local verification counts as subscribed
                    // without a server call, and nothing is saved.
                    LocalVerificationResult.AlreadyVerified -> {
                        if (isVerifyOnServerIfAlreadyVerifiedLocal) verifyPurchaseOnServer(purchase)
                        else Result.success(true)
                    }

                    // A purchase verified for the first time always goes to the server.
                    LocalVerificationResult.Verified -> verifyPurchaseOnServer(purchase)
                }
            },
            onFailure = { error -> Result.failure(error) }
        ).fold(
            onSuccess = { isSubscribed ->
                // Purchase verified, lets check subscription status
                if (isSubscribed) {
                    val productId = purchase.productId
                    // The product list decides the version, not the server reply.
                    when {
                        PremiumProduct.entries.map { it.productId }.contains(productId) -> {
                            Result.success(
                                SubscriptionCheckResult
                                    .Active(SubscriptionState.Subscribed.V1)
                            )
                        }

                        SubscriptionProduct.entries.map { it.productId }.contains(productId) -> {
                            Result.success(
                                SubscriptionCheckResult
                                    .Active(SubscriptionState.Subscribed.V2)
                            )
                        }

                        else -> {
                            Logger.instance.log(purchase.productId)
                            // A subscribed but unknown product is an error, which also stops
                            // verifyAndCheckSubscriptions.
                            Result.failure(IllegalStateException("Unknown subscription productId!"))
                        }
                    }
                } else {
                    // A verified but lapsed purchase is not an error. The caller moves on to the
                    // next purchase.
                    Result.success(SubscriptionCheckResult.NothingToCheck)
                }
            },
            onFailure = { error -> Result.failure(error) }
        )
    }

    private suspend fun verifyAndAcknowledgePurchaseLocal(purchase: BillingPurchase):
            Result<LocalVerificationResult> {
        return billingRepository.verifyAndAcknowledgePurchase(purchase)
            .onSuccess { result ->
                Logger.instance.log("SubscriptionInteractor Local verification result = $result")
            }.onFailure { error ->
                Logger.instance.log("SubscriptionInteractor Local verification error = ${error.message}")
            }
    }

    /**
     * A server failure returns before anything is saved. On success, the saved subscription is
     * rewritten and the result is true only if the reply says subscribed; null counts as false. A
     * save failure is returned as well.
     */
    private suspend fun verifyPurchaseOnServer(purchase: BillingPurchase): Result<Boolean> {
        // productId comes from this purchase; the subscribed flag, expiresAt and type from the
        // server reply, the saved expiresAt and type kept where the reply has none.
        return subscriptionRepository.verifyPurchase(purchase)
            .onSuccess { userInfo ->
                Logger.instance.log("SubscriptionInteractor Server verification result = $userInfo")
            }.onFailure { error ->
                Logger.instance.log("SubscriptionInteractor Server verification error = ${error.message}")
            }.getOrElse { error ->
                return Result.failure(error)
            }.let { userInfo ->
                updateSavedSubscription { savedSubscription ->
                    ActiveSubscription(
                        productId = purchase.productId,
                        isSubscribed = userInfo.isSubscribed == true,
                        expiresAt = userInfo.expiresAt ?: savedSubscription?.expiresAt,
                        type = userInfo.lastSubscriptionType ?: savedSubscription?.type,
                    )
                }.map { userInfo.isSubscribed == true }
            }
    }

    /**
     * Reports progress through verificationStateFlow: InProgress first, then Complete or
     * ServerError.
     */
    private suspend fun onSubscriptionPaid(purchase: BillingPurchase): Result<Unit> {
        verificationStateFlow.emit(VerificationState.InProgress)
        // The purchase is cached before verification, so a failed check leaves it for
        // checkUnverifiedPurchaseIfNeed on the next init and for restorePurchase. Any failure, the
        // caching itself included, ends in ServerError.
        return subscriptionRepository.saveUnverifiedPurchase(purchase)
            .fold(
                onSuccess = { verifyAndCheckSubscription(purchase, true) },
                onFailure = { error -> Result.failure(error) }
            )
            .fold(
                onSuccess = { subscriptionRepository.clearUnverifiedPurchaseCache() },
                onFailure = { error -> Result.failure(error) }
            )
            .onSuccess { verificationStateFlow.emit(VerificationState.Complete) }
            .onFailure { verificationStateFlow.emit(VerificationState.ServerError) }
    }

    /**
     * Field-for-field copy. The caller supplies the type because the billing model has none.
     */
    private fun BillingProduct.Subscription.toSubscriptionModel(
        subscriptionType: SubscriptionType
    ): ProductDetails {
        return ProductDetails(
            productId = productId,
            price = price,
            type = subscriptionType,
            freeTrialPeriod = freeTrialDays,
            priceMicroAmount = priceMicroAmount,
            currencyCode = currencyCode
        )
    }

    /**
     * A null productId or a premium id gives false.
     */
    private fun isSubscriptionV2(subscription: ActiveSubscription): Boolean {
        return SubscriptionProduct.entries.map { it.productId }.contains(subscription.productId)
    }

    /**
     * Read, transform and save all happen under the lock, so no other update can save in between
     * and be overwritten. If the read fails, nothing is saved.
     */
    private suspend fun updateSavedSubscription(
        transform: (ActiveSubscription?) -> ActiveSubscription,
    ) : Result<Unit> = savedSubscriptionLock.withLock {
        subscriptionRepository.getActiveSubscription()
            .map { savedSubscription ->
                if (savedSubscription.isPresent) {
                    savedSubscription.get().let { subscription ->
                        val updatedSubscription = transform(subscription)
                        val hasActiveSubscription = updatedSubscription.isSubscribed
                        // Compares the old saved record with the new subscribed flag to detect a
                        // lapse before the save replaces the record.
                        handleExpiringSubscription(subscription, hasActiveSubscription)
                        updatedSubscription
                    }
                } else {
                    // With nothing saved there is no earlier subscription that could lapse, so the
                    // expiry check is skipped.
                    transform(null)
                }
            }
            .fold(
                onSuccess = { subscription -> subscriptionRepository.saveActiveSubscription(subscription) },
                onFailure = { error -> Result.failure(error) }
            )
            .onSuccess {
                Logger.instance.log("SubscriptionInteractor Saved subscription was updated")
            }
            .onFailure { error ->
                Logger.instance.log("SubscriptionInteractor Saved subscription updated with error = ${error.message}")
            }
    }

    /**
     * productId is kept from the saved subscription. The subscribed flag, expiresAt and type come
     * from the user info; the saved expiresAt and type are kept where it has none.
     */
    private suspend fun updateSubscriptionFromUserInfo(info: UserInfo): Result<Unit> {
        return updateSavedSubscription { savedSubscription ->
            ActiveSubscription(
                productId = savedSubscription?.productId,
                isSubscribed = info.isSubscribed == true,
                expiresAt = info.expiresAt ?: savedSubscription?.expiresAt,
                type = info.lastSubscriptionType ?: savedSubscription?.type,
            )
        }
    }

    // Marks premium as expired when a saved V2 subscription is no longer active
    // and its expiry date is less than a week away
    private suspend fun handleExpiringSubscription(
        subscription: ActiveSubscription,
        currentSubscriptionStatus: Boolean?
    ) {
        // Example: a saved V2 record that was subscribed, now reported unsubscribed, expiring 3
        // days ago or 5 days ahead, sets the flag. One expiring 10 days ahead does not. A null
        // status does nothing.
        currentSubscriptionStatus
            ?.takeIf { isSubscribedNow ->
                !isSubscribedNow && subscription.isSubscribed && isSubscriptionV2(subscription)
            }
            ?.let { subscription.expiresAt }
            ?.takeIf { expiresAt ->
                val formattedExpiresAt = dateTimeProvider.parseFullDateStringToUtcTime(expiresAt).milliseconds.value
                val currentMilliseconds = System.currentTimeMillis()
                // Any expiry before now plus 7 days passes, past dates included.
                formattedExpiresAt < TimeUnit.DAYS.toMillis(7L) + currentMilliseconds
            }
            ?.let { subscriptionRepository.setPremiumWasExpired(true) }
    }

    /**
     * Outcome of checking purchases: no subscribed purchase, or the version of the first
     * subscribed one.
     */
    sealed class SubscriptionCheckResult {
        data object NothingToCheck : SubscriptionCheckResult()

        /**
         * Carries only Subscribed.V1 or V2, never an unsubscribed state.
         */
        data class Active(val subscription: SubscriptionState.Subscribed) :
            SubscriptionCheckResult()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
