/*
 * Keeps a single SubscriptionPurchased as JSON under UNVERIFY_PURCHASE in SettingsStore,
 * serialised with Moshi. savePurchase overwrites any earlier value, loadPurchase parses it back
 * into a Result, and clearPurchases writes null to the key.
 */
package app.billing

import app.result.Result
import app.startup.data.PurchaseRepository
import app.startup.data.SettingsStore
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased

/**
 * Stores the unverified subscription purchase.
 */
internal class SubscriptionPurchasedLocalDataSource(
    private val sharedPrefsAppService: SettingsStore,
    private val moshi: Moshi
) : PurchaseRepository {

    /**
     * The expression body passes through whatever setString returns.
     */
    override suspend fun savePurchase(subscriptionPurchased: SubscriptionPurchased) =
        sharedPrefsAppService.setString(
            SettingsStore.SettingsKey.UNVERIFY_PURCHASE,
            moshi.adapter(SubscriptionPurchased::class.java).toJson(subscriptionPurchased)
        )

    override suspend fun loadPurchase(): Result<SubscriptionPurchased> =
        sharedPrefsAppService.getString(SettingsStore.SettingsKey.UNVERIFY_PURCHASE, null)
            ?.let {
                // A missing key or a stored JSON null gives Failure("no data"). A malformed string
                // gives the parse Failure, which drops the cause.
                try {
                    val res = moshi.adapter(SubscriptionPurchased::class.java).fromJson(it)
                    res?.let {
                        Result.Success(res)
                    } ?: Result.Failure(Exception("no data"))
                } catch (e: Exception) {
                    Result.Failure(Exception("cannot parse SubscriptionPurchased"))
                }
            } ?: Result.Failure(Exception("no data"))

    override suspend fun clearPurchases() =
        sharedPrefsAppService.run {
            setString(SettingsStore.SettingsKey.UNVERIFY_PURCHASE, null)
        }

}
