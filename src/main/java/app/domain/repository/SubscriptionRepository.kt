/*
 * Keeps the app's premium subscription state by reading and writing the locally stored active
 * subscription and pending purchase, asking the billing manager for product details, purchases and
 * purchase history, and sending receipts to a remote verifier. Premium state goes out through a
 * conflated broadcast channel exposed as a flow, so collectors see only the latest PremiumState.
 * The init block seeds that state from local storage on the app scope. Trial eligibility is worked
 * out once from purchase history and cached, while a second conflated channel tracks whether that
 * lookup has not run, is running or is done.
 */
package app.domain.repository

import app.billing.core.BillingManager
import app.billing.core.BillingResult
import app.core.CoroutineDispatchers
import app.data.source.ActiveSubscriptionLocalStorage
import app.data.source.UnverifiedPurchaseLocalStorage
import app.data.source.VerifyPurchaseRemote
import app.info.model.AnalyticsTracker
import app.logging.Logger as Logger2
import app.model.Subscription
import g.a.a.shape.purchase.VerifiedPurchase
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import app.result.ResultWithError
import com.garvolor.colorbynumber.domain.entity.ActiveSubscription
import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased
import dagger.Lazy
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Implements BaseSubscriptionRepository; analytics is a dagger Lazy, so the tracker is only built
 * on the first get(), which here happens in checkSubscriptionWasRenewed.
 */
class SubscriptionRepository(
    private val billingManager: BillingManager,
    private val verifyPurchaseRemote: VerifyPurchaseRemote,
    private val activeSubscriptionLocal: ActiveSubscriptionLocalStorage,
    private val unverifiedPurchaseLocal: UnverifiedPurchaseLocalStorage,
    private val analytics: Lazy<AnalyticsTracker>,
    private val dispatchers: CoroutineDispatchers,
) : BaseSubscriptionRepository {

    /**
     * NOT_LOADED means no lookup has run yet or the last one failed, LOADING means a history query
     * is running, and LOADED means trialEligible has been set.
     */
    enum class TrialLoadState { LOADED, LOADING, NOT_LOADED }

    /**
     * Null until a history query succeeds; after that it is true unless some past product id
     * contains "week".
     */
    private var trialEligible: Boolean? = null

    /**
     * Starts as non-premium so collectors have a value before the init load finishes; being
     * conflated, .value always reads the last state sent.
     */
    private val _premiumStateFlow = ConflatedBroadcastChannel(BaseSubscriptionRepository.PremiumState(isPremium = false))
    override val premiumStateFlow: Flow<BaseSubscriptionRepository.PremiumState> = _premiumStateFlow.asFlow()
    private val _trialLoadState = ConflatedBroadcastChannel(TrialLoadState.NOT_LOADED)

    init {
        // Runs on the app scope rather than the caller's, so construction doesn't wait for
        // storage, and until it finishes premiumStateFlow reports the initial non-premium state.
        dispatchers.appScope.launch(dispatchers.io) {
            val active = activeSubscriptionLocal.loadActiveSubscription()

            active.onSuccess {
                // The first PremiumState argument is the stored isSubscribed flag, and the second
                // is this hasActiveSubscription answer.
                val isPremium = activeSubscriptionLocal.hasActiveSubscription()

                _premiumStateFlow.send(
                    BaseSubscriptionRepository.PremiumState(it.isSubscribed, isPremium)
                )
            }
            active.onError {
                _premiumStateFlow.send(BaseSubscriptionRepository.PremiumState(false))
            }
        }
    }


    override suspend fun clearSubscriptionExpiredCache() {
        activeSubscriptionLocal.refresh()
        // Keeps the current isPremium and sets the second field to false after storage is
        // refreshed; offer doesn't suspend on a conflated channel.
        val isPremium = _premiumStateFlow.value.isPremium
        _premiumStateFlow.offer(BaseSubscriptionRepository.PremiumState(isPremium, false))
    }

    override suspend fun getActiveSubscription(): Result<ActiveSubscription> {
        return activeSubscriptionLocal.loadActiveSubscription()
    }

    override suspend fun loadSubscriptions(productIds: List<String>): Result<List<Subscription>> {
        return billingManager.querySkuDetails(productIds).map(LoadSubscriptionsContinuation())
    }

    override suspend fun getPurchasedSubscription(): Result<SubscriptionPurchased> {
        return unverifiedPurchaseLocal.loadPurchase()
    }

    override suspend fun verifyPurchase(subscriptionPurchased: SubscriptionPurchased): Result<VerifiedPurchase> {
        val purchase = toPurchase(subscriptionPurchased)

        // Acknowledging comes before verification, and its result is ignored here, so verification
        // still runs when acknowledging fails.
        if (!purchase.acknowledged) {
            billingManager.acknowledgePurchase(purchase)
        }

        // A failure from billing verification or from the receipt continuation is not passed up;
        // it becomes a successful VerifiedPurchase with isSubscribed = false, and only a success
        // reaches the remote verifier.
        return billingManager.verifyPurchase(purchase).flatMap(VerifyReceiptResultContinuation(this@SubscriptionRepository,
            purchase))
            .let { verify ->
                when(verify) {
                    is Success -> verifyPurchaseRemote.loadResource(verify.data)
                        .map(VerifyPurchaseContinuation(this@SubscriptionRepository, purchase))
                    is Failure -> Success(VerifiedPurchase(isSubscribed = false))
                }
            }
    }

    override suspend fun updatePremiumState(value: Boolean) {
        // Compares against the published state, not the stored subscription; when they already
        // match, storage is left untouched.
        if (_premiumStateFlow.value.isPremium == value) return

        // Keeps every other stored field and swaps only isSubscribed; if loading fails, a fresh
        // ActiveSubscription carrying only isSubscribed is saved.
        val subscription = activeSubscriptionLocal.loadActiveSubscription()
            .let { result ->
                when (result) {
                    is Success -> with(result.data) {
                        ActiveSubscription(
                            isSubscribed = value,
                            expiresAt = expiresAt,
                            lastSubscriptionType = lastSubscriptionType,
                            countSubscriptionsWeek = countSubscriptionsWeek,
                            countSubscriptionsMonth = countSubscriptionsMonth,
                            countSubscriptionsYear = countSubscriptionsYear,
                            isFreeTrialPeriod = isFreeTrialPeriod
                        )
                    }
                    is Failure -> ActiveSubscription(isSubscribed = value)
                }
            }

        activeSubscriptionLocal.saveSubscription(subscription)

        // Only isSubscribed is carried over, so the other PremiumState fields take their defaults.
        _premiumStateFlow.send(
            BaseSubscriptionRepository.PremiumState(subscription.isSubscribed)
        )
    }


    override suspend fun initBillingService() {
        // coroutineScope waits for both io launches, so the history lookup has finished or failed
        // by the time this returns, and a failure in one launch cancels the other.
        coroutineScope {
            launch(dispatchers.io) {
                billingManager.endConnection()
            }

            launch(dispatchers.io) {
                tryToLoadNeedUseTrial()
            }
        }
    }

    override suspend fun endConnection() {
        unverifiedPurchaseLocal.clearPurchases()
    }

    override suspend fun purchaseSubscription(subscription: Subscription): ResultWithError<SubscriptionPurchased, BillingResult> {
        return billingManager.launchPurchaseFlow(subscription.productId)
            .map(PurchaseSubscriptionContinuation())
    }

    /**
     * If another caller's lookup is already LOADING, tryToLoadNeedUseTrial returns at once, and
     * the wait below covers that query still in progress.
     */
    override suspend fun shouldUseTrialSubscription(): Boolean {
        tryToLoadNeedUseTrial()

        val result = _trialLoadState
            .asFlow()
            .filterNot { it == TrialLoadState.LOADING }
            .first()

        // Eligibility defaults to true when history could not be loaded; only LOADED with
        // trialEligible false gives false.
        return if (result == TrialLoadState.LOADED) {
            trialEligible == true
        } else true
    }

    override suspend fun loadActivePurchases(): Result<List<SubscriptionPurchased>> {
        return billingManager.queryPurchases()
            .map(LoadActivePurchasesContinuation())
    }

    override suspend fun premiumWasExpired() {
        activeSubscriptionLocal.clearSubscription()
        // Publishes an expired state with isPremium left at its default after the stored
        // subscription is cleared.
        _premiumStateFlow.offer(BaseSubscriptionRepository.PremiumState(isExpired = true))
    }

    override suspend fun updateActiveSubscription(subscription: ActiveSubscription) {
        activeSubscriptionLocal.saveSubscription(subscription)
        // Keeps the current isExpired flag while isPremium follows the new subscription.
        _premiumStateFlow.offer(BaseSubscriptionRepository.PremiumState(
            isPremium = subscription.isSubscribed,
            isExpired = _premiumStateFlow.value.isExpired
        ))
    }

    override suspend fun verifyPurchaseWithPremiumUpdate(purchase: SubscriptionPurchased): Result<VerifiedPurchase> {
        Logger2.d("SubscriptionRepository", "verifyPurchaseWithPremiumUpdate")

        // Saved before any billing call, so getPurchasedSubscription can return it even if
        // verification later fails.
        unverifiedPurchaseLocal.savePurchase(purchase)

        val gPurchase = toPurchase(purchase)

        // Reads the purchase's own isAcknowledged flag, whereas verifyPurchase reads the converted
        // purchase; the continuation runs only when acknowledging succeeds.
        if (!purchase.isAcknowledged) {
            billingManager.acknowledgePurchase(gPurchase)
                .onSuccess(VerifyPurchaseUpdateContinuation(this@SubscriptionRepository, purchase))
        }

        return billingManager.verifyPurchase(gPurchase)
            .flatMap(VerifyReceiptWithPremiumUpdateContinuation(this@SubscriptionRepository, gPurchase))
            .let {
                // Any non-success drops premium through updatePremiumState, which also stores it,
                // and reports an unsubscribed VerifiedPurchase.
                if (it !is Success) {
                    updatePremiumState(false)
                    return@let Success(VerifiedPurchase(isSubscribed = false))
                }

                // Premium stays on only when remote verification succeeds and isSubscribed is
                // exactly true, so a null counts as false.
                verifyPurchaseRemote.loadResource(it.data)
                    .map(VerifyPurchaseTrialContinuation(this@SubscriptionRepository, purchase))
                    .also { verified ->
                        updatePremiumState(verified is Success && verified.data.isSubscribed == true)
                    }
            }
    }

    private suspend fun checkSubscriptionWasRenewed(
        activePurchase: ActiveSubscription,
        verifiedPurchase: VerifiedPurchase,
        productId: String
    ) {
        // Renewal is found by comparing total counts. For example, stored 2 weekly + 1 monthly = 3
        // against verified 2 + 1 + 1 yearly = 4 gives 3 < 4, so revenue and slot 4 are tracked.
        // Equal or lower totals, or an isSubscribed other than true, track nothing.
        val current = (activePurchase.countSubscriptionsWeek +
                activePurchase.countSubscriptionsMonth +
                activePurchase.countSubscriptionsYear)
        val new = (verifiedPurchase.countSubscriptionsWeek +
                verifiedPurchase.countSubscriptionsMonth +
                verifiedPurchase.countSubscriptionsYear)

        if (verifiedPurchase.isSubscribed != true || current >= new) return

        this@SubscriptionRepository.trackRevenue(productId)
        analytics.get().trackSlot(new)
    }

    /**
     * Chains a suspending step that itself returns a Result; a Failure skips transform and keeps
     * its exception.
     */
    private suspend fun <T : Any, R : Any> Result<T>.flatMap(
        transform: suspend (value: T) -> Result<R>
    ): Result<R> {
        return when (this) {
            is Success -> transform(data)
            is Failure -> Failure(exception)
        }
    }

    private suspend fun trackRevenue(productId: String) {
        // Loads details for the single product id and passes them to the continuation only on
        // success.
        loadSubscriptions(listOf(productId)).onSuccess(TrackRevenueContinuation(this@SubscriptionRepository))
    }

    private suspend fun tryToLoadNeedUseTrial(): TrialLoadState {
        // Any state other than NOT_LOADED is returned at once, so later callers don't query
        // history again after LOADED.
        if (_trialLoadState.value != TrialLoadState.NOT_LOADED)
            return _trialLoadState.value

        _trialLoadState.offer(TrialLoadState.LOADING)

        val history = billingManager.queryPurchaseHistory()

        if (history is Success) {
            trialEligible = true

            // Any weekly subscription in the purchase history rules out the trial.
            for (purchase in history.data) {
                // String.contains is case-sensitive here, so an id containing "Week" would not
                // block the trial.
                if (purchase.productId.contains("week")) {
                    trialEligible = false
                    break
                }
            }

            _trialLoadState.offer(TrialLoadState.LOADED)
        } else if (history is Failure) {
            // Going back to NOT_LOADED lets the next caller retry the query.
            _trialLoadState.offer(TrialLoadState.NOT_LOADED)
        }

        return _trialLoadState.value
    }

    private suspend fun updateActiveSubscription(
        purchase: VerifiedPurchase,
        productId: String
    ) {
        // The continuation receives the previously stored subscription before it is overwritten
        // below.
        activeSubscriptionLocal.loadActiveSubscription()
            .onSuccess(UpdateActiveSubscriptionContinuation(this@SubscriptionRepository, purchase, productId))

        if (purchase.isSubscribed == true) {
            activeSubscriptionLocal.refresh()
        }

        // A null isSubscribed becomes false, and isFreeTrialPeriod is taken from
        // isReceivedTrialPeriod.
        val activeSubscription = ActiveSubscription(
            isSubscribed = purchase.isSubscribed ?: false,
            expiresAt = purchase.expiresAt,
            lastSubscriptionType = purchase.lastSubscriptionType,
            countSubscriptionsWeek = purchase.countSubscriptionsWeek,
            countSubscriptionsMonth = purchase.countSubscriptionsMonth,
            countSubscriptionsYear = purchase.countSubscriptionsYear,
            isFreeTrialPeriod = purchase.isReceivedTrialPeriod,
        )

        activeSubscriptionLocal.saveSubscription(activeSubscription)
    }

}
