/*
 * Persists an ActiveSubscription as JSON text in SettingsStore through a Moshi adapter and reads
 * it back as a Result. It also keeps a separate boolean under SUBSCRIPTION_WAS_EXPIRED: refresh
 * sets it to false, clearSubscription sets it to true, and hasActiveSubscription returns it.
 * clearSubscription leaves the stored JSON in place.
 */
package app.billing

import app.result.Result
import app.startup.data.ActiveSubscriptionRepository
import app.startup.data.SettingsStore
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.entity.ActiveSubscription

internal class ActiveSubscriptionLocalDataSource(
    private val sharedPrefsAppService: SettingsStore,
    private val moshi: Moshi
) : ActiveSubscriptionRepository {

    override suspend fun saveSubscription(activeSubscription: ActiveSubscription) {
        sharedPrefsAppService.setString(
            SettingsStore.SettingsKey.ACTIVE_SUBSCRIPTION,
            moshi.adapter(ActiveSubscription::class.java).toJson(activeSubscription)
        )
    }

    override suspend fun refresh() {
        sharedPrefsAppService.setBoolean(SettingsStore.SettingsKey.SUBSCRIPTION_WAS_EXPIRED, false)
    }

    /**
     * A missing key, a stored JSON null and a parse exception all yield Failure. The original
     * exception is dropped, so callers see only the message.
     */
    override suspend fun loadActiveSubscription(): Result<ActiveSubscription> =
        sharedPrefsAppService.getString(SettingsStore.SettingsKey.ACTIVE_SUBSCRIPTION, null)?.let {
            try {
                moshi.adapter(ActiveSubscription::class.java).fromJson(it)?.let { subscription ->
                    Result.Success(subscription)
                } ?: Result.Failure(Exception("no data"))
            } catch (e: Exception) {
                Result.Failure(Exception("cannot parse ActiveSubscription"))
            }
        } ?: Result.Failure(Exception("no data"))

    override suspend fun clearSubscription() {
        sharedPrefsAppService.setBoolean(SettingsStore.SettingsKey.SUBSCRIPTION_WAS_EXPIRED, true)
    }

    /**
     * Defaults to false when the flag was never written.
     */
    override suspend fun hasActiveSubscription(): Boolean =
        sharedPrefsAppService.getBoolean(SettingsStore.SettingsKey.SUBSCRIPTION_WAS_EXPIRED, false)
}
