/*
 * Adapts Play Billing's BillingClient to the IBillingManager contract with suspending calls.
 * Connection state lives in a StateFlow that connect() drives. The product queries cache each
 * store detail in skuDetails, and purchase() can only start a flow for a product cached there, so
 * a product must be loaded before it is bought. Purchase flows launch from the activity tracked by
 * the lifecycle callbacks registered in init, and their outcome comes back through
 * onPurchasesUpdated into a shared flow that purchase() waits on. Each client callback resumes its
 * coroutine only while that coroutine is still active.
 */
package com.garvolor.billing.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Base64
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.garvolor.billing.clients.Receipt
import com.garvolor.billing.clients.ReceiptJsonAdapter
import com.garvolor.billing.manager.api.BillingErrorData
import com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
import com.garvolor.billing.manager.api.ConnectionStatusData
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.billing.manager.api.ProductDetailsData
import com.garvolor.billing.manager.api.PurchaseData
import com.garvolor.billing.manager.api.PurchaseErrorData
import com.garvolor.billing.manager.api.PurchaseState
import com.garvolor.billing.manager.api.ResultWrapper
import com.squareup.moshi.Moshi
import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The billing manager over Google Play Billing's BillingClient: connection state, products,
 * purchases, purchase flows (launched from the resumed activity) and the local signature check
 * of a purchase against the app's key.
 */
internal class BillingManager(
    private val keyDependency: IGoogleSecurityKeyDependency,
) : IBillingManager, PurchasesUpdatedListener {

    /**
     * The application context, so the manager holds no activity. init casts it to Application to
     * register the lifecycle callbacks; if that cast fails, no activity is ever tracked and every
     * purchase returns the no-resumed-activity error.
     */
    private val context = keyDependency.context.applicationContext

    /**
     * Starts DISCONNECTED so that the first init() connects. connect() moves it to CONNECTING and
     * then to the outcome of the setup.
     */
    private val status = MutableStateFlow(ConnectionStatusData.DISCONNECTED)
    override val connectionStatusFlow: StateFlow<ConnectionStatusData> = status

    /** Every result the client reports for a purchase flow. */
    private val purchaseUpdates = MutableSharedFlow<Pair<BillingResult, List<Purchase>>>(extraBufferCapacity = 8)

    /**
     * Held weakly so that a paused activity can still be collected. Only purchase() reads it, to
     * launch the flow.
     */
    private var resumedActivity: WeakReference<Activity>? = null

    /**
     * Built on first use, which is the first connect or query, with this manager as the purchases
     * listener. enablePendingPurchases lets pending purchases through, and toData maps them to
     * PENDING.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    }

    init {
        (context as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumedActivity = WeakReference(activity) }
            override fun onActivityPaused(activity: Activity) {
                // Cleared only when the pausing activity is the one held. For example, if B
                // resumes before A's pause arrives, A's pause leaves B in place.
                if (resumedActivity?.get() === activity) resumedActivity = null
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * tryEmit never suspends the client's callback, and a null list becomes empty. With no replay,
     * an update emitted while no purchase() is waiting reaches no one and is dropped.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        purchaseUpdates.tryEmit(billingResult to purchases.orEmpty())
    }

    /**
     * Connects only from DISCONNECTED, so calling it again while CONNECTING or CONNECTED does
     * nothing.
     */
    override suspend fun init() {
        if (status.value == ConnectionStatusData.DISCONNECTED) connect()
    }

    /**
     * Unlike init(), this also reconnects from CONNECTED; only a connect already in flight is left
     * alone.
     */
    override suspend fun reconnect() {
        if (status.value != ConnectionStatusData.CONNECTING) connect()
    }

    private suspend fun connect() {
        status.value = ConnectionStatusData.CONNECTING
        // The coroutine suspends until the setup listener answers, and the answer becomes the new
        // status: OK gives CONNECTED and any other response code gives DISCONNECTED.
        status.value = suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    if (continuation.isActive) {
                        continuation.resume(if (connected) ConnectionStatusData.CONNECTED else ConnectionStatusData.DISCONNECTED)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Before setup finishes, a disconnect resumes the waiting connect with
                    // DISCONNECTED. After setup, the continuation is no longer active, so the drop
                    // is written straight to status, where collectors of connectionStatusFlow see
                    // it and can call reconnect().
                    if (continuation.isActive) continuation.resume(ConnectionStatusData.DISCONNECTED) else status.value = ConnectionStatusData.DISCONNECTED
                }
            })
        }
    }

    /** The store's details of every product loaded so far; a purchase flow needs them. */
    private val skuDetails = java.util.concurrent.ConcurrentHashMap<String, SkuDetails>()

    override suspend fun loadSubscriptions(productIds: List<String>) =
        loadProducts(BillingClient.SkuType.SUBS, productIds) {
            ProductDetailsData.Subscription(it.sku, it.price, it.priceAmountMicros, it.priceCurrencyCode, it.freeTrialPeriod)
        }

    override suspend fun loadInApps(productIds: List<String>) =
        loadProducts(BillingClient.SkuType.INAPP, productIds) {
            ProductDetailsData.InApp(it.sku, it.price, it.priceAmountMicros, it.priceCurrencyCode)
        }

    private suspend fun <T : ProductDetailsData> loadProducts(
        type: String,
        productIds: List<String>,
        toData: (SkuDetails) -> T,
    ): ResultWrapper<List<T>, BillingErrorData> =
        suspendCancellableCoroutine { continuation ->
            val params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(type).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, details ->
                val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Each returned detail is cached by its sku before mapping, which is what lets
                    // purchase() find it later. Ids the store does not return are simply absent,
                    // and a null list on OK gives an empty success.
                    ResultWrapper.Success(details.orEmpty().map { skuDetails[it.sku] = it; toData(it) })
                } else {
                    ResultWrapper.Error(billingResult.toError())
                }
                // The guard skips a callback that arrives after the caller was cancelled. Every
                // bridged call below uses the same guard.
                if (continuation.isActive) continuation.resume(result)
            }
        }

    override suspend fun loadActiveSubscriptionPurchases() = loadPurchases(BillingClient.SkuType.SUBS)

    override suspend fun loadActiveInAppPurchases() = loadPurchases(BillingClient.SkuType.INAPP)

    /**
     * Not suspending: queryPurchases answers synchronously. A null purchases list on OK gives an
     * empty success, and any other code becomes an Error carrying that code.
     */
    private fun loadPurchases(type: String): ResultWrapper<List<PurchaseData>, BillingErrorData> {
        val result = billingClient.queryPurchases(type)
        return if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            ResultWrapper.Success(result.purchasesList.orEmpty().map { it.toData() })
        } else {
            ResultWrapper.Error(result.billingResult.toError())
        }
    }

    /**
     * Success carries no data. Only an OK response code counts, and the token the callback hands
     * back is ignored.
     */
    override suspend fun consumeInApp(purchaseToken: String): ResultWrapper<Unit, BillingErrorData> =
        suspendCancellableCoroutine { continuation ->
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { billingResult, _ ->
                val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    ResultWrapper.Success(Unit)
                } else {
                    ResultWrapper.Error(billingResult.toError())
                }
                if (continuation.isActive) continuation.resume(result)
            }
        }

    /**
     * Only productDetails is used; the other arguments never reach the store. The flow is the same
     * as for an in-app item because the cached SkuDetails carry their own product type.
     */
    override suspend fun purchaseSubscription(
        productDetails: ProductDetailsData,
        itemType: String,
        itemId: String,
        trigger: String,
        excludeProductIdsForUpgrade: List<String>,
        excludeReplacedPurchaseTokensForUpgrade: Set<String>,
    ) = purchase(productDetails)

    override suspend fun purchaseInApp(
        productDetails: ProductDetailsData,
        itemType: String,
        itemId: String,
        trigger: String,
        excludeProductIdsForUpgrade: List<String>,
        excludeReplacedPurchaseTokensForUpgrade: Set<String>,
    ) = purchase(productDetails)

    /** Launches the store's purchase flow and waits for the purchase of this product, or the flow's error. */
    private suspend fun purchase(productDetails: ProductDetailsData): ResultWrapper<PurchaseData, PurchaseErrorData> = coroutineScope {
        // InvalidState when neither loadSubscriptions nor loadInApps has returned this product
        // during this manager's life.
        val details = skuDetails[productDetails.productId]
            ?: return@coroutineScope ResultWrapper.Error(PurchaseErrorData.InvalidState)
        val activity = resumedActivity?.get()
            ?: return@coroutineScope ResultWrapper.Error(PurchaseErrorData.General(IllegalStateException("No resumed activity")))
        // UNDISPATCHED runs the async body up to its first suspension right here, so it is already
        // collecting purchaseUpdates when the flow launches. Otherwise an update emitted before it
        // subscribed would be dropped, and await() would never return.
        val update = async(start = CoroutineStart.UNDISPATCHED) { purchaseUpdates.first() }
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        val launchResult = billingClient.launchBillingFlow(activity, params)
        if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // The flow never opened, so the waiter is cancelled and the launch's own response code
            // is mapped.
            update.cancel()
            return@coroutineScope ResultWrapper.Error(launchResult.toPurchaseError())
        }
        // Takes the first update after the launch, whichever product it reports.
        val (billingResult, purchases) = update.await()
        val purchase = purchases.find { it.sku == productDetails.productId }
        when {
            // Order matters: a failed result wins even if purchases came with it. For example,
            // USER_CANCELED gives UserCanceled, OK with a list lacking this sku gives a General
            // error, and OK with it gives Success.
            billingResult.responseCode != BillingClient.BillingResponseCode.OK -> ResultWrapper.Error(billingResult.toPurchaseError())
            purchase == null -> ResultWrapper.Error(PurchaseErrorData.General(IllegalStateException("No purchase of ${productDetails.productId}")))
            else -> ResultWrapper.Success(purchase.toData())
        }
    }

    override suspend fun verifyPurchaseLocally(purchase: PurchaseData): Result<Boolean> = runCatching {
        val key = keyDependency.securityKey
        // An empty key, JSON or signature yields false, not a failure. A key that does not decode
        // or parse ends in Result.failure through the outer runCatching.
        if (key.isEmpty() || purchase.originalJson.isEmpty() || purchase.signature.isEmpty()) return@runCatching false
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        // A signature that is not valid Base64 also yields false rather than a failure.
        val signatureBytes = runCatching { Base64.decode(purchase.signature, Base64.DEFAULT) }.getOrNull()
            ?: return@runCatching false
        // Verifies with SHA1withRSA over the UTF-8 bytes of originalJson, which is
        // String.toByteArray's default; the Boolean from verify is the result.
        Signature.getInstance("SHA1withRSA").run {
            initVerify(publicKey)
            update(purchase.originalJson.toByteArray())
            verify(signatureBytes)
        }
    }

    override suspend fun acknowledgePurchase(purchaseToken: String): ResultWrapper<Boolean, BillingErrorData> =
        suspendCancellableCoroutine { continuation ->
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) { billingResult ->
                val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Success(true) only on OK. Any other code is an Error, never Success(false).
                    ResultWrapper.Success(true)
                } else {
                    ResultWrapper.Error(billingResult.toError())
                }
                if (continuation.isActive) continuation.resume(result)
            }
        }

    override fun generateReceipt(purchase: PurchaseData): Result<String> = runCatching {
        // The receipt JSON holds the store name and the purchase's original JSON. It is
        // Base64-encoded from UTF-8 with NO_WRAP, so the string has no line breaks, and any
        // failure comes back as Result.failure.
        val json = ReceiptJsonAdapter(Moshi.Builder().build()).toJson(Receipt(STORE_NAME, purchase.originalJson))
        Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    private fun Purchase.toData() = PurchaseData(
        productId = sku,
        state = when (purchaseState) {
            // PURCHASED and PENDING map by name; every other store state becomes
            // UNSPECIFIED_STATE.
            Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
            else -> PurchaseState.UNSPECIFIED_STATE
        },
        purchaseToken = purchaseToken,
        originalJson = originalJson,
        signature = signature,
        purchaseTime = purchaseTime,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
    )

    /**
     * Keeps the response code and puts it, with the debug message, into the exception text. For
     * example, code 3 with an empty debug message gives "Billing response 3: ".
     */
    private fun BillingResult.toError() =
        BillingErrorData(responseCode, Exception("Billing response $responseCode: $debugMessage"))

    /**
     * Groups store codes into the purchase errors callers branch on: the disconnected, unavailable
     * and item-unavailable codes become Unavailable, and developer error and not-owned become
     * InvalidState. Every other code becomes General with toError's exception.
     */
    private fun BillingResult.toPurchaseError(): PurchaseErrorData = when (responseCode) {
        BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseErrorData.UserCanceled
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseErrorData.AlreadyOwned
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> PurchaseErrorData.Unavailable
        BillingClient.BillingResponseCode.DEVELOPER_ERROR,
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> PurchaseErrorData.InvalidState
        else -> PurchaseErrorData.General(toError().exception)
    }

    /**
     * Private, so STORE_NAME is read only by generateReceipt.
     */
    private companion object {
        /** The store name the content server reads from a receipt. */
        const val STORE_NAME = "googlePlay"
    }
}
