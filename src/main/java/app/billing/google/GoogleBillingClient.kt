/*
 * Adapts the Play Billing library's callback API to suspend functions that return Result or
 * ResultWithError values. initialize has to run first: it builds the BillingClient and starts the
 * connection, then suspends until its scope is cancelled, at which point the connection is ended.
 * Each store query first goes through checkConnectionStatus, which triggers connect and waits on
 * the connectionState channel until the attempt settles. Response codes are sorted by handleResult
 * and handlePurchaseResult. On service errors these also mark the connection as lost and schedule
 * a delayed reconnect, unless the app is paused. Purchase updates arrive through
 * onPurchasesUpdated and are broadcast on purchasesChannel, where purchase waits for the one
 * matching its product.
 */
package app.billing.google

import android.content.Context
import android.os.Handler
import app.billing.core.BillingError
import app.billing.core.HistoryPurchase
import app.billing.core.IBillingClient
import app.billing.core.ProductDetails
import app.billing.core.Purchase
import app.billing.core.Store
import app.billing.di.ActivityProvider
import app.billing.platform.AppStateLifecycle
import app.logging.Logger
import app.result.Result
import app.result.ResultWithError
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.Period
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.android.billingclient.api.Purchase as GooglePurchase

/**
 * Acts as its own PurchasesUpdatedListener, so the outcome of every billing flow (bought, pending,
 * cancelled or failed) is reported to onPurchasesUpdated.
 */
internal class GoogleBillingClient(
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val appStateLifecycle: AppStateLifecycle,
) : IBillingClient, PurchasesUpdatedListener {

    /**
     * Set only in initialize. connect checks isInitialized, so a query made before initialize
     * leaves the state DISCONNECTED and returns Failure("Connection error") instead of throwing.
     */
    private lateinit var billingClient: BillingClient

    /**
     * True between a PAUSE and the next RESUME. While set, a lost connection gets no scheduled
     * retry, so the next connect happens only when a query calls checkConnectionStatus.
     */
    private var paused = false

    private val store = Store.GOOGLE

    /**
     * Has a buffer of one element per subscriber. Each purchase call opens its own subscription
     * through asFlow, and an update offered while nobody is subscribed is not kept for later
     * subscribers.
     */
    private val purchasesChannel =
        BroadcastChannel<ResultWithError<List<Purchase>, BillingError>>(1)

    /**
     * Conflated, so it holds only the latest state, and every new asFlow collector first receives
     * the current value. connect reads it to decide whether to start an attempt, and
     * checkConnectionStatus reads it to decide when to proceed.
     */
    private val connectionState = ConflatedBroadcastChannel(ConnectionState.DISCONNECTED)

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this client. It only ever carries the delayed reconnect, which is why
     * removeCallbacksAndMessages(null) can clear it wholesale.
     */
    private val handler = Handler()
    private val reconnectRunnable = Runnable {
        connect()
    }

    /**
     * Passed to each SkuDetailsListener, which holds it only weakly; this field keeps it reachable
     * for as long as the client lives.
     */
    private val resultHandler = ResultHandler()

    /**
     * A null list with an OK code is still broadcast as a failure, so waiters in purchase are
     * released. Error codes are mapped by handlePurchaseResult; for example, USER_CANCELED becomes
     * BillingError.UserCancelled.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<GooglePurchase>?) {
        Logger.debug(TAG, "onPurchasesUpdated")

        billingResult.handlePurchaseResult(
            success = {
                if (purchases != null) {
                    Logger.debug(TAG, "handlePurchases, send purchases - $purchases")
                    val items = purchases.map { it.toPurchase() }
                    Logger.debug(TAG, "handlePurchases, send items - $items")
                    // offer never suspends, so this library callback is not blocked by slow
                    // subscribers; its return value is ignored.
                    purchasesChannel.offer(ResultWithError.Success(items))
                } else {
                    purchasesChannel.offer(
                        ResultWithError.Failure(
                            BillingError.GeneralError(Exception("Purchases is null")),
                        ),
                    )
                }
            },
            error = {
                purchasesChannel.offer(ResultWithError.Failure(it))
            },
        )
    }

    /**
     * Returns only when its coroutine is cancelled, because coroutineScope waits for both child
     * jobs and neither finishes on its own.
     */
    override suspend fun initialize() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // First connection attempt. Later attempts come from reconnectRunnable or from
        // checkConnectionStatus.
        connect()

        coroutineScope {
            launch {
                // Never resumes: the connection is released once this scope is cancelled
                suspendCancellableCoroutine<Unit> { continuation ->
                    continuation.invokeOnCancellation {
                        // Drops any pending reconnect before ending the connection, so a queued
                        // connect does not fire after shutdown.
                        handler.removeCallbacksAndMessages(null)
                        billingClient.endConnection()
                    }
                }
            }
            launch {
                // Collects for as long as initialize runs. Only the paused flag changes here; the
                // connection itself is left as it is.
                appStateLifecycle.onAppState.collect {
                    when (it) {
                        AppStateLifecycle.AppStates.PAUSE -> {
                            Logger.debug(TAG, "onPause")
                            paused = true
                        }
                        AppStateLifecycle.AppStates.RESUME -> {
                            Logger.debug(TAG, "onResume")
                            paused = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries only the SUBS sku type and maps each SkuDetails to a Subscription. An empty store
     * answer comes back as a Failure from SkuDetailsListener.
     */
    override suspend fun querySkuDetails(productSkus: List<String>): Result<List<ProductDetails.Subscription>> =
        querySkuDetailsInternal(productSkus, BillingClient.SkuType.SUBS).map { skuDetails ->
            skuDetails.map { it.toSubscription() }
        }

    /**
     * Sends the purchase token to the store. An OK code yields Success(true); any other code
     * yields a Failure carrying the code and debug message.
     */
    override suspend fun acknowledgePurchase(purchase: Purchase): Result<Boolean> =
        checkConnectionStatus {
            // Not cancellable: the coroutine stays suspended until the acknowledge callback
            // resumes it.
            suspendCoroutine<Result<Boolean>> { continuation ->
                Logger.debug(TAG, "acknowledgePurchase")

                val params = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient.acknowledgePurchase(params) { billingResult ->
                    billingResult.handleResult(
                        success = {
                            Logger.debug(TAG, "acknowledgePurchase: successful")
                            continuation.resume(Result.Success(true))
                        },
                        error = {
                            continuation.resume(Result.Failure(it))
                        },
                    )
                }
            }
        }

    /**
     * Runs in two stages: launch the billing flow, then wait for the matching update. After a
     * successful launch it takes the first broadcast that either contains productId or is a
     * failure. For example, with productId "a", an update with [b] is skipped, [b, a] returns
     * Success(a), and a USER_CANCELED update returns Failure(UserCancelled). A failed sku query
     * becomes ProductNotFound whatever its cause, and a failed launch is returned at once without
     * waiting.
     */
    override suspend fun purchase(
        type: IBillingClient.ProductType,
        productId: String,
    ): ResultWithError<Purchase, BillingError> {
        // Holds the launch outcome only: OK from launchBillingFlow means the store's purchase
        // screen was started, not that the purchase completed.
        val purchaseResult: ResultWithError<Boolean, BillingError> =
            when (val skuResult = querySkuDetailsInternal(listOf(productId), getSkuType(type))) {
                is Result.Success -> suspendCoroutine { continuation ->
                    val skuDetails = skuResult.data.associateBy { it.sku }[productId]
                    if (skuDetails != null) {
                        // Null when no activity has been provided, which gives a GeneralError
                        // instead of a launch.
                        val activity = activityProvider.getActivity()
                        if (activity != null) {
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build()
                            billingClient.launchBillingFlow(activity, flowParams).handlePurchaseResult(
                                success = {
                                    Logger.debug(TAG, "purchaseSubscription - successful")
                                    continuation.resume(ResultWithError.Success(true))
                                },
                                error = {
                                    continuation.resume(ResultWithError.Failure(it))
                                },
                            )
                        } else {
                            continuation.resume(
                                ResultWithError.Failure(
                                    BillingError.GeneralError(
                                        Exception("Activity not found. Use IBillingActivityManager to provide activity"),
                                    ),
                                ),
                            )
                        }
                    } else {
                        continuation.resume(ResultWithError.Failure(BillingError.ProductNotFound))
                    }
                }
                is Result.Failure -> ResultWithError.Failure(BillingError.ProductNotFound)
            }

        // Waits for the purchase update that belongs to the launched flow
        return flowOf(purchaseResult)
            .flatMapLatest { result ->
                when (result) {
                    is ResultWithError.Success -> purchasesChannel.asFlow()
                        .filter { purchases ->
                            when (purchases) {
                                is ResultWithError.Success ->
                                    purchases.data.firstOrNull { it.sku == productId } != null
                                is ResultWithError.Failure -> true
                            }
                        }
                        .map { purchases ->
                            when (purchases) {
                                is ResultWithError.Success ->
                                    ResultWithError.Success(purchases.data.first { it.sku == productId })
                                is ResultWithError.Failure -> purchases
                            }
                        }
                    is ResultWithError.Failure -> flowOf(ResultWithError.Failure(result.error))
                }
            }
            .take(1)
            .first()
    }

    /**
     * Wraps the asynchronous history query. Null records give an empty Success, and the isActive
     * checks skip resuming when the caller has already been cancelled.
     */
    override suspend fun getHistory(type: IBillingClient.ProductType): Result<List<HistoryPurchase>> =
        checkConnectionStatus {
            suspendCancellableCoroutine<Result<List<HistoryPurchase>>> { continuation ->
                billingClient.queryPurchaseHistoryAsync(getSkuType(type)) { billingResult, records ->
                    billingResult.handleResult(
                        success = {
                            val history = mutableListOf<HistoryPurchase>()
                            records?.forEach { item ->
                                history.add(item.toHistoryPurchase())
                            }
                            if (continuation.isActive) {
                                continuation.resume(Result.Success(history))
                            }
                        },
                        error = {
                            if (continuation.isActive) {
                                continuation.resume(Result.Failure(it))
                            }
                        },
                    )
                }
            }
        }

    /**
     * queryPurchases answers synchronously, so the continuation is resumed before suspendCoroutine
     * returns. A null purchasesList gives an empty Success.
     */
    override suspend fun getPurchases(type: IBillingClient.ProductType): Result<List<Purchase>> =
        checkConnectionStatus {
            suspendCoroutine<Result<List<Purchase>>> { continuation ->
                val purchasesResult = billingClient.queryPurchases(getSkuType(type))
                purchasesResult.billingResult.handleResult(
                    success = {
                        val purchases = mutableListOf<Purchase>()
                        purchasesResult.purchasesList?.forEach { item ->
                            purchases.add(item.toPurchase())
                        }
                        continuation.resume(Result.Success(purchases))
                    },
                    error = {
                        continuation.resume(Result.Failure(it))
                    },
                )
            }
        }

    override fun getStore() = store

    /**
     * Gate for every store query. It nudges connect, then waits on connectionState for the first
     * value that is not CONNECTING. For example, from DISCONNECTED a new attempt starts and the
     * call waits until setup reports CONNECTED or an error sets DISCONNECTED. Any result other
     * than CONNECTED returns Failure("Connection error") without running block, while an already
     * CONNECTED client proceeds immediately.
     */
    private suspend fun <V, T : Result<V>> checkConnectionStatus(
        block: suspend () -> T,
    ): Result<V> {
        connect()

        // Waits until the connection attempt has finished
        val connectionStatus = connectionState.asFlow()
            .filter { it != ConnectionState.CONNECTING }
            .first()

        return if (connectionStatus != ConnectionState.CONNECTED) Result.Failure(
            Exception("Connection error"),
        )
        else
            block()
    }

    /**
     * Shared by querySkuDetails and purchase. The answer is delivered through SkuDetailsListener,
     * which resumes the continuation.
     */
    private suspend fun querySkuDetailsInternal(
        productSkus: List<String>,
        skuType: String,
    ): Result<List<SkuDetails>> =
        checkConnectionStatus {
            suspendCancellableCoroutine<Result<List<SkuDetails>>> { continuation ->
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(productSkus)
                    .setType(skuType)
                    .build()
                billingClient.querySkuDetailsAsync(params, SkuDetailsListener(continuation, resultHandler))
            }
        }

    /**
     * Marks the connection as lost and logs the message as a warning. An exception is logged only
     * when Play Services itself reports a status other than SUCCESS; it includes that status, the
     * client and APK version codes, and whether the user can resolve the error.
     */
    private fun reportServicesError(errorMessage: String) {
        connectionState.offer(ConnectionState.DISCONNECTED)

        Logger.warn(TAG, errorMessage)
        // if something wrong with google services
        GoogleApiAvailability.getInstance().run {
            val googleServicesStatus =
                isGooglePlayServicesAvailable(context)
            if (googleServicesStatus != ConnectionResult.SUCCESS) {
                Logger.logException(
                    Exception(
                        "$errorMessage, Google services status: $googleServicesStatus, client version code: ${getClientVersion(
                            context
                        )}, apk version code: ${
                            getApkVersion(
                                context
                            )
                        }, is user resolvable error: ${isUserResolvableError(
                            googleServicesStatus
                        )}",
                    ),
                )
            }
        }
    }

    /**
     * Used for transient service codes. While paused, only the error is reported and no retry is
     * queued. Clearing callbacks first keeps at most one pending reconnect, due 5000 ms after the
     * latest error.
     */
    private fun scheduleReconnect(errorMessage: String) {
        reportServicesError(errorMessage)

        if (!paused) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                reconnectRunnable,
                CONNECTION_RETRY_TIME_MILLISECONDS,
            )
        }
    }

    /**
     * Maps a purchase-path response code to a BillingError. Timeouts, disconnects,
     * SERVICE_UNAVAILABLE and ERROR also schedule a reconnect. Unsupported features, unavailable
     * billing and developer errors are reported without a retry. Cancellation, unavailable items
     * and already-owned items get their own BillingError values, while ITEM_NOT_OWNED and unknown
     * codes become GeneralError.
     */
    private fun BillingResult.handlePurchaseResult(
        success: () -> Unit,
        error: (BillingError) -> Unit,
    ) {
        val errorMessage = "code - $responseCode, message - $debugMessage"
        when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.ERROR,
            -> {
                scheduleReconnect(errorMessage)
                error(BillingError.GeneralError(Exception(errorMessage)))
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            -> {
                reportServicesError(errorMessage)
                error(BillingError.GeneralError(Exception(errorMessage)))
            }
            BillingClient.BillingResponseCode.OK -> {
                success()
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Logger.warn(TAG, errorMessage)
                error(BillingError.UserCancelled)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Logger.warn(TAG, errorMessage)
                error(BillingError.ItemUnavailable)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.warn(TAG, errorMessage)
                error(BillingError.ItemAlreadyOwned)
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Logger.warn(TAG, errorMessage)
                error(BillingError.GeneralError(Exception(errorMessage)))
            }
            else -> {
                reportUnknownError(errorMessage)
                error(BillingError.GeneralError(Exception(errorMessage)))
            }
        }
    }

    /**
     * Applies the same classification as handlePurchaseResult, but failures are plain Exceptions.
     * error may be null, in which case only the side effects (reconnect, reporting, logging)
     * happen.
     */
    private fun BillingResult.handleResult(
        success: () -> Unit,
        error: ((exception: Exception) -> Unit)?,
    ) {
        val errorMessage = "code - $responseCode, message - $debugMessage"
        when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.ERROR,
            -> {
                scheduleReconnect(errorMessage)
                error?.invoke(Exception(errorMessage))
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            -> {
                reportServicesError(errorMessage)
                error?.invoke(Exception(errorMessage))
            }
            BillingClient.BillingResponseCode.OK -> {
                success()
            }
            // These user and item conditions are only logged as warnings, not reported as
            // exceptions.
            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            -> {
                Logger.warn(TAG, errorMessage)
                error?.invoke(Exception(errorMessage))
            }
            else -> {
                reportUnknownError(errorMessage)
                error?.invoke(Exception(errorMessage))
            }
        }
    }

    /**
     * Logged both as a warning and as an exception, so codes outside the known set are tracked.
     */
    private fun reportUnknownError(errorMessage: String) {
        val message = "Unknown error: $errorMessage"
        Logger.warn(TAG, message)
        Logger.logException(Exception(message))
    }

    /**
     * Maps the store-neutral product type onto the Play Billing sku type string.
     */
    private fun getSkuType(type: IBillingClient.ProductType) = when (type) {
        IBillingClient.ProductType.PRODUCT -> BillingClient.SkuType.INAPP
        IBillingClient.ProductType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
    }

    /**
     * Synchronized so that overlapping callers cannot both see DISCONNECTED and start two
     * connections. An attempt starts only when the state is DISCONNECTED and initialize has built
     * the client. Returns the state as read just before the lock is released.
     */
    private fun connect(): ConnectionState = synchronized(this) {
        try {
            if (connectionState.value == ConnectionState.DISCONNECTED && ::billingClient.isInitialized) {
                connectionState.offer(ConnectionState.CONNECTING)
                billingClient.startConnection(object : BillingClientStateListener {
                    // With error = null, a failed setup sets no state here directly. Service-error
                    // codes reach DISCONNECTED through scheduleReconnect or reportServicesError,
                    // while user and item codes are only logged.
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        billingResult.handleResult(
                            success = {
                                Logger.debug(TAG, "onBillingSetupFinished - Ok")
                                connectionState.offer(ConnectionState.CONNECTED)
                            },
                            error = null,
                        )
                    }

                    // Unlike scheduleReconnect, this does not report a services error. It only
                    // resets the state and, unless paused, queues a single retry after
                    // CONNECTION_RETRY_TIME_MILLISECONDS.
                    override fun onBillingServiceDisconnected() {
                        Logger.debug(TAG, "onBillingServiceDisconnected")
                        connectionState.offer(ConnectionState.DISCONNECTED)
                        if (!paused) {
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed(reconnectRunnable, CONNECTION_RETRY_TIME_MILLISECONDS)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Any exception from startConnection returns the state to DISCONNECTED, which releases
            // callers waiting in checkConnectionStatus with a failure.
            connectionState.offer(ConnectionState.DISCONNECTED)
            Logger.logException(e)
        }
        connectionState.value
    }

    /**
     * Adapts the private handleResult extension to a plain function type. This lets the nested
     * SkuDetailsListener, which has no outer instance, apply the same code handling.
     */
    inner class ResultHandler : (BillingResult, () -> Unit, (Exception) -> Unit) -> Unit {
        override fun invoke(
            billingResult: BillingResult,
            success: () -> Unit,
            error: (Exception) -> Unit,
        ) {
            billingResult.handleResult(success, error)
        }
    }

    /**
     * Holds both the continuation and the handler weakly, so a listener kept by the billing
     * library does not retain them. If the handler has been collected when the response arrives,
     * nothing is resumed.
     */
    class SkuDetailsListener(
        continuation: CancellableContinuation<Result<List<SkuDetails>>>,
        handleResult: (BillingResult, () -> Unit, (Exception) -> Unit) -> Unit,
    ) : SkuDetailsResponseListener {
        val weakContinuation = WeakReference(continuation)
        val weakHandleResult = WeakReference(handleResult)

        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
            Logger.debug(TAG, "loadSkuItems, code - ${billingResult.responseCode}")
            val handleResult = weakHandleResult.get() ?: return
            handleResult(
                billingResult,
                {
                    // A null or empty list, even with an OK code, resumes with a Failure, so
                    // callers never receive an empty success.
                    if (!skuDetailsList.isNullOrEmpty()) {
                        skuDetailsList.forEach {
                            Logger.debug(TAG, "loadSkuItems - ${it.originalJson}")
                        }
                        weakContinuation.get()?.resume(Result.Success(skuDetailsList))
                    } else {
                        weakContinuation.get()?.resume(Result.Failure(Exception("Product not founds")))
                    }
                },
                {
                    weakContinuation.get()?.resume(Result.Failure(it))
                },
            )
        }
    }

    /**
     * freeTrialPeriod is an ISO-8601 period, and only its days field is kept. "P7D" gives 7, "P1W"
     * also gives 7 because parsing converts weeks to days, and "P1M" gives 0. An empty string
     * gives null.
     */
    private fun SkuDetails.toSubscription() =
        ProductDetails.Subscription(
            sku,
            price,
            priceAmountMicros,
            priceCurrencyCode,
            freeTrialPeriod?.takeIf { it.isNotEmpty() }?.let { Period.parse(it).days },
        )

    private fun PurchaseHistoryRecord.toHistoryPurchase() =
        HistoryPurchase(
            sku,
            purchaseTime,
            purchaseToken,
            signature,
        )

    /**
     * Purchased and pending states map across; any other store state becomes UNSPECIFIED_STATE.
     */
    private fun GooglePurchase.toPurchase(): Purchase {
        val state =
            when (purchaseState) {
                GooglePurchase.PurchaseState.PURCHASED -> Purchase.PurchaseState.PURCHASED
                GooglePurchase.PurchaseState.PENDING -> Purchase.PurchaseState.PENDING
                else -> Purchase.PurchaseState.UNSPECIFIED_STATE
            }

        return Purchase(
            sku,
            state,
            purchaseToken,
            originalJson,
            signature,
            purchaseTime,
            isAcknowledged,
            isAutoRenewing,
        )
    }

    /**
     * CONNECTING is the only transient value: checkConnectionStatus waits past it, and connect
     * acts only on DISCONNECTED.
     */
    enum class ConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
    }

    companion object {
        private const val TAG = "GoogleBillingClient"
        /**
         * Delay before each reconnect attempt, used both by scheduleReconnect and by the
         * disconnect callback.
         */
        private const val CONNECTION_RETRY_TIME_MILLISECONDS = 5000L
    }

}
