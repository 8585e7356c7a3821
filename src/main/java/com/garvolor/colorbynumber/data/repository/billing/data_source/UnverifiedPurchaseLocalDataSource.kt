/*
 * Keeps one pending subscription purchase as Moshi JSON in shared preferences under
 * UNVERIFY_PURCHASE, so it can be read back, overwritten or cleared. Reading and saving switch to
 * the IO dispatcher and turn any exception into a failed Result instead of throwing.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.garvolor.colorbynumber.data.repository.billing.data_source.IUnverifiedPurchaseLocalDataSource
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.model.billing.SubscriptionPurchased
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.utils.checkAndThrowCancellation

class UnverifiedPurchaseLocalDataSource @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val moshi: Moshi,
    private val dispatchers: IDispatchers,
) : IUnverifiedPurchaseLocalDataSource {

    override suspend fun getUnverifiedPurchase(): Result<SubscriptionPurchased?> =
        withContext(dispatchers.io) {
            runCatching {
                // A missing value skips parsing and gives success(null), while JSON that Moshi
                // cannot parse ends as a failed Result.
                sharedPrefsAppService.getString(GameScenePrefKey.UNVERIFY_PURCHASE, null)
                    ?.let { json -> moshi.adapter(SubscriptionPurchased::class.java).fromJson(json) }
            }
        }


    override suspend fun saveUnverifiedPurchase(purchase: SubscriptionPurchased): Result<Unit> =
        withContext(dispatchers.io) {
            runCatching {
                // There is only one key, so saving replaces any earlier purchase.
                val json = moshi.adapter(SubscriptionPurchased::class.java).toJson(purchase)
                sharedPrefsAppService.putString(GameScenePrefKey.UNVERIFY_PURCHASE, json)
            }
        }


    /**
     * Unlike the other two methods, this runs on the caller's dispatcher and writes null under the
     * same key that getUnverifiedPurchase reads.
     */
    override suspend fun clearCache(): Result<Unit> = runCatching {
        sharedPrefsAppService.putString(GameScenePrefKey.UNVERIFY_PURCHASE, null)
    }.checkAndThrowCancellation()
}
