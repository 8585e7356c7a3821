/*
 * Resolves store subscription products from remote config, tracks purchases and keeps the stored
 * premium and subscription state in line with the server's user info. Product ids come from the
 * remote config and are looked up through the repository, then wrapped into week, month or year
 * items. Purchases reach handlePurchase from purchaseSubscription or from purchase-history
 * reloads, and it reports their progress as statuses on a single channel read through
 * observeUpdates. initialize must run first, because it starts the coroutines that restore
 * purchases, react to user info changes and re-check purchase history whenever the app reaches
 * STARTED.
 */
package app.billing.subscription

import app.billing.core.BillingResult
import app.info.model.AnalyticsTracker
import app.main.coloring.domain.analytics.SubscriptionPeriod as InfoSubscriptionPeriod
import subscription.model.SubscriptionData
import subscription.model.SubscriptionItem
import app.main.coloring.domain.interactor.billing.model.SubscriptionPeriod
import app.config.remote.RemoteConfigSource
import app.model.Subscription
import g.a.a.shape.purchase.VerifiedPurchase
import g.a.a.shape.status.Status
import app.domain.repository.ActivityStateHolder
import app.main.coloring.domain.repository.SubscriptionRepository
import app.domain.repository.UserInfoRepository
import app.core.RequestProvider
import app.result.Result
import app.result.ResultWithError
import app.state.StateStore
import app.logging.Logger
import com.garvolor.colorbynumber.domain.entity.ActiveSubscription
import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

class SubscriptionInteractor(
    private val remoteConfigInteractor: RemoteConfigSource,
    private val subscriptionRepository: SubscriptionRepository,
    private val userInfoRepository: UserInfoRepository,
    private val dispatchers: RequestProvider,
    private val analytics: t.a<AnalyticsTracker>,
    private val appStateRepository: ActivityStateHolder
) : SubscriptionManager {

    /**
     * Parses the stored expiresAt strings, which must match this pattern including a numeric zone
     * offset such as +0000; parse throws ParseException on any other shape.
     */
    private val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ssZ",
        Locale.getDefault()
    )
    /**
     * The buffer holds one status: offer returns false and drops the value when that slot is full,
     * so with no collector only the oldest unread status survives, and receiveAsFlow hands each
     * status to just one collector.
     */
    private val purchaseChannel = Channel<Status>(1)

    override suspend fun refresh() {
        subscriptionRepository.refreshSubscriptions()
    }

    /**
     * The period defaults to WEEK and is replaced only when the stored active subscription has a
     * type: for example "Month" lowercases to "month", maps to MONTH and selects
     * monthSubscriptionProductId. A failed read of the active subscription is returned unchanged
     * before any product lookup.
     */
    override suspend fun loadLastSubscription(): Result<SubscriptionItem> {
        var productType = SubscriptionPeriod.WEEK
        val remoteConfig = remoteConfigInteractor.loadConfig()

        // This flag is passed on as isTrial, so the free trial period is kept on the item only
        // when it is true.
        val isTrial = subscriptionRepository.hasActiveSubscription()
        val activeSubscription = subscriptionRepository.getActiveSubscription()
        when (activeSubscription) {
            is Result.Success -> {
                activeSubscription.data.type?.let { type ->
                    when (parsePeriodType(type)) {
                        InfoSubscriptionPeriod.Week -> {
                            productType = SubscriptionPeriod.WEEK
                        }
                        InfoSubscriptionPeriod.Month -> {
                            productType = SubscriptionPeriod.MONTH
                        }
                        InfoSubscriptionPeriod.Year -> {
                            productType = SubscriptionPeriod.YEAR
                        }
                    }
                } ?: Logger.i(Exception("Can not find last subscription type"))
            }
            is Result.Failure -> {
                Logger.i(activeSubscription.exception)
                return activeSubscription
            }
        }

        val productId = when (productType) {
            SubscriptionPeriod.WEEK -> remoteConfig.weekSubscriptionProductId
            SubscriptionPeriod.MONTH -> remoteConfig.monthSubscriptionProductId
            SubscriptionPeriod.YEAR -> remoteConfig.yearSubscriptionProductId
        }
        val products = subscriptionRepository.fetchProducts(listOf(productId))
        return when (products) {
            is Result.Success -> {
                // Only the first returned product is used; an empty list is turned into a logged
                // failure naming the product id.
                if (products.data.isNotEmpty()) {
                    Result.Success(
                        createSubscriptionOption(
                            products.data[0], productType, isTrial
                        )
                    )
                } else {
                    val exception =
                        Exception("Can not find subscription details for productId = $productId")
                    Logger.i(exception)
                    Result.Failure(exception)
                }
            }
            is Result.Failure -> {
                products
            }
        }
    }

    override fun observeUpdates(): Flow<Status> {
        return purchaseChannel.receiveAsFlow()
    }

    /**
     * Collects the non-null product ids in week, month, year order and fetches them in one call.
     * Each returned product is matched by id against all three config ids, so a period whose
     * product was not returned stays null, and two periods sharing one id both get that product. A
     * fetch failure passes through map untouched.
     */
    override suspend fun loadSubscriptions(): Result<SubscriptionData> {
        val remoteConfig = remoteConfigInteractor.loadConfig()

        val isTrial = subscriptionRepository.hasActiveSubscription()
        val productIds = ArrayList<String>()
        // Week subscription productId
        remoteConfig.weekSubscriptionProductId?.let { productIds.add(it) }
        // Monthly subscription productId
        remoteConfig.monthSubscriptionProductId?.let { productIds.add(it) }
        // Annual subscription productId
        remoteConfig.yearSubscriptionProductId?.let { productIds.add(it) }

        return subscriptionRepository.fetchProducts(productIds).map { subscriptionData ->
            var weekItem: SubscriptionItem? = null
            var monthItem: SubscriptionItem? = null
            var yearItem: SubscriptionItem? = null

            subscriptionData.forEach { details ->
                if (details.productId == remoteConfig.weekSubscriptionProductId) {
                    weekItem = createSubscriptionOption(
                        details, SubscriptionPeriod.WEEK, isTrial
                    )
                }
                if (details.productId == remoteConfig.monthSubscriptionProductId) {
                    monthItem = createSubscriptionOption(
                        details, SubscriptionPeriod.MONTH, isTrial
                    )
                }
                if (details.productId == remoteConfig.yearSubscriptionProductId) {
                    yearItem = createSubscriptionOption(
                        details, SubscriptionPeriod.YEAR, isTrial
                    )
                }
            }

            SubscriptionData(weekItem, monthItem, yearItem)
        }
    }

    /**
     * The item is turned back into a Subscription with the same product, price, trial and currency
     * fields before the purchase call.
     */
    override suspend fun purchaseSubscription(item: SubscriptionItem): Result<Unit> {
        val result = subscriptionRepository.purchase(
            item.run {
                Subscription(
                    productId,
                    price,
                    freeTrialPeriod,
                    priceMicroAmount,
                    currencyCode
                )
            }
        )
        when (result) {
            is ResultWithError.Success -> {
                // A successful purchase goes through the same handling as history reloads, so
                // unacknowledged purchases emit IN_PROGRESS and then COMPLETE or SERVER_ERROR.
                handlePurchase(listOf(result.data))
                return Result.Success(Unit)
            }
            is ResultWithError.Failure -> {
                // ServiceUnavailable is reported to the caller as success, with no purchase
                // handled and no status emitted.
                if (result.error == BillingResult.ServiceUnavailable) {
                    return Result.Success(Unit)
                }
                return Result.Failure(Exception("Cannot purchase, error = ${result.error}"))
            }
        }
    }

    /**
     * Only PURCHASED entries count: none gives NOT_ACTIVE, and otherwise each is verified and any
     * failed verification is skipped. If at least one verified purchase is subscribed, the premium
     * flag is set and user info refreshed before RESTORED; if none is, control reaches the final
     * ERROR rather than NOT_ACTIVE.
     */
    override suspend fun restorePurchase(): SubscriptionManager.RestoreStatus {
        val purchases = subscriptionRepository.getPurchaseHistory()
        when (purchases) {
            is Result.Failure -> {
                return SubscriptionManager.RestoreStatus.ERROR
            }
            is Result.Success -> {
                val sub =
                    purchases.data.filter { it.state == SubscriptionPurchased.PurchaseState.PURCHASED }

                if (sub.isEmpty()) {
                    return SubscriptionManager.RestoreStatus.NOT_ACTIVE
                }
                val verifiedPurchase = mutableListOf<VerifiedPurchase>()
                sub.forEach {
                    subscriptionRepository.verifyPurchase(it).onSuccess {
                        verifiedPurchase.add(it)
                    }
                }
                // The return inside this inline apply leaves restorePurchase itself.
                verifiedPurchase.filter { it.isSubscribed == true }.apply {
                    if (isNotEmpty()) {
                        subscriptionRepository.setPremiumState(true)
                        userInfoRepository.refreshUserInfo()
                        return SubscriptionManager.RestoreStatus.RESTORED
                    }
                }
            }
        }
        return SubscriptionManager.RestoreStatus.ERROR
    }

    /**
     * Acts only when the server says not subscribed while the stored subscription still says
     * subscribed and has an expiry. The expiry must fall before now plus 7 days: one 3 days ahead,
     * or already past, is tracked and acknowledged, while one 10 days ahead is ignored.
     */
    private suspend fun checkSubscriptionWasCanceled(
        activeSubscription: ActiveSubscription,
        userInfo: UserInfo
    ) {
        userInfo.isSubscribed?.let { isSubscribed ->
            if (!isSubscribed && activeSubscription.isSubscribed) {
                activeSubscription.expiresAt?.let { expiresAt ->
                    val expiresAtTime = dateFormat.parse(expiresAt).time
                    if (expiresAtTime < System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)) {
                        analytics.get().trackPeriod(parsePeriodType(activeSubscription.type))
                        subscriptionRepository.acknowledgePurchases()
                    }
                }
            }
        }
    }

    /**
     * Matching ignores case, so "YEAR" gives Year; null and unrecognised values are logged and
     * fall back to Week.
     */
    private fun parsePeriodType(activeSubscriptionType: String?): InfoSubscriptionPeriod {
        val period = if (activeSubscriptionType == null) {
            Logger.i(Exception("Period type is null"))
            InfoSubscriptionPeriod.Week
        } else when (activeSubscriptionType.lowercase()) {
            "week" -> InfoSubscriptionPeriod.Week
            "month" -> InfoSubscriptionPeriod.Month
            "year" -> InfoSubscriptionPeriod.Year
            else -> {
                Logger.i(Exception("Unknown period type = $activeSubscriptionType"))
                InfoSubscriptionPeriod.Week
            }
        }
        return period
    }

    /**
     * Each block is a separate coroutine in the provided scope and context, so calling this twice
     * starts duplicate collectors.
     */
    override fun initialize() {
        dispatchers.scope().launch(dispatchers.context) {
            subscriptionRepository.restorePurchases()
        }
        dispatchers.scope().launch(dispatchers.context) {
            userInfoRepository.observeUserInfo()
                .collect { checkUserInfo(it) }
        }
        // Each time the app state becomes STARTED, purchase history is reloaded and passed to
        // handlePurchase; a failed reload is ignored.
        dispatchers.scope().launch(dispatchers.context) {
            appStateRepository.stateFlow()
                .filter { it == StateStore.LifecycleState.STARTED }
                .collect {
                    subscriptionRepository.getPurchaseHistory().onSuccess {
                        handlePurchase(it)
                    }
                }
        }
    }

    /**
     * A PURCHASED entry always counts as active, but validation and its statuses happen only when
     * it is not yet acknowledged. PENDING and other states are just logged.
     */
    private suspend fun handlePurchase(purchases: List<SubscriptionPurchased>) {
        var hasActive = false
        purchases.forEach { purchase ->
            when (purchase.state) {
                SubscriptionPurchased.PurchaseState.PURCHASED -> {
                    if (!purchase.isAcknowledged) {
                        purchaseChannel.offer(Status.IN_PROGRESS)

                        val result = subscriptionRepository.validatePurchase(purchase)
                        when (result) {
                            is Result.Success -> purchaseChannel.offer(Status.COMPLETE)
                            is Result.Failure -> purchaseChannel.offer(Status.SERVER_ERROR)
                        }
                    }
                    hasActive = true
                }
                SubscriptionPurchased.PurchaseState.PENDING ->
                    Logger.i(Exception("Purchase status is pending"))
                else ->
                    Logger.i(Exception("Unknown purchases status"))
            }
        }
        if (!hasActive) {
            // No purchased item in the list: refresh user info if the stored state is still premium
            val activeSubscription = subscriptionRepository.observePremiumState().first()
            if (activeSubscription.isPremium) {
                userInfoRepository.refreshUserInfo()
            }
        }
    }

    /**
     * The two null arguments are fixed for every item, and the trial period is carried over only
     * when isTrial is true.
     */
    private fun createSubscriptionOption(
        subscriptionDetail: Subscription,
        period: SubscriptionPeriod,
        isTrial: Boolean,
    ): SubscriptionItem {
        return subscriptionDetail.run {
            SubscriptionItem(
                productId,
                price,
                period,
                if (isTrial) freeTrialPeriod else null,
                null,
                null,
                priceMicroAmount,
                currencyCode
            )
        }
    }

    /**
     * A null isSubscribed is ignored. A subscribed user has their subscription saved and the
     * billing connection ended. Otherwise purchase history decides: an empty list saves the state
     * as not subscribed and ends the connection, while a non-empty one sets the premium flag from
     * verification, leaving it unchanged when verification fails or history cannot be read.
     */
    private suspend fun checkUserInfo(userInfo: UserInfo) {
        userInfo
            .isSubscribed
            ?.let { isSubscribed ->
                if (isSubscribed) {
                    updateActiveSubscription(userInfo)
                    subscriptionRepository.endConnection()
                } else {
                    subscriptionRepository.getPurchaseHistory().onSuccess { purchases ->
                        if (purchases.isEmpty()) {
                            val subscriptionState = UserInfo(
                                userInfo.updateDialogShow,
                                false,
                                userInfo.expiresAt,
                                userInfo.countSubscriptionsWeek,
                                userInfo.countSubscriptionsMonth,
                                userInfo.countSubscriptionsYear,
                                userInfo.lastSubscriptionType,
                                userInfo.isTrial
                            )
                            updateActiveSubscription(subscriptionState)
                            subscriptionRepository.endConnection()
                        } else {
                            verifyActivePurchases(purchases).onSuccess { isActive ->
                                subscriptionRepository.setPremiumState(isActive)
                            }
                        }
                    }
                }
            }
    }

    private suspend fun updateActiveSubscription(userInfo: UserInfo) {
        // The cancellation check reads the previously stored subscription, so it must run before
        // saveSubscription below overwrites it.
        subscriptionRepository.getActiveSubscription()
            .onSuccess { activeSubscription -> checkSubscriptionWasCanceled(activeSubscription, userInfo) }
        // Null counts are stored as 0 and a null isSubscribed as false.
        ActiveSubscription(
            isSubscribed = userInfo.isSubscribed ?: false,
            expiresAt = userInfo.expiresAt,
            type = userInfo.lastSubscriptionType,
            week = userInfo.countSubscriptionsWeek ?: 0,
            month = userInfo.countSubscriptionsMonth ?: 0,
            year = userInfo.countSubscriptionsYear ?: 0,
            userInfo.isTrial
        ).let { subscriptionRepository.saveSubscription(it) }
    }

    /**
     * Any subscribed verified purchase wins even if others failed; otherwise one failed
     * verification makes the whole result a failure, and no errors gives false. For example, one
     * failed and one unsubscribed purchase yields Failure, while no PURCHASED entries at all
     * yields Success(false).
     */
    private suspend fun verifyActivePurchases(purchases: List<SubscriptionPurchased>): Result<Boolean> {
        val verifiedPurchases = mutableListOf<VerifiedPurchase>()
        var hasError = false
        purchases
            .filter { it.state == SubscriptionPurchased.PurchaseState.PURCHASED }
            .forEach {
                subscriptionRepository.verifyPurchase(it).apply {
                    onSuccess { verifiedPurchases.add(it) }
                    onError { hasError = true }
                }
            }
        return when {
            verifiedPurchases.any { it.isSubscribed == true } -> {
                Result.Success(true)
            }
            hasError -> {
                Result.Failure(Exception())
            }
            else -> {
                Result.Success(false)
            }
        }
    }
}
