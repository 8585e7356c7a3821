/*
 * Defines the analytics component's contract. It exposes an event sink, a criterion value store
 * and an ad-shown counter. Nested data classes describe the configuration: an AnalyticsConfig
 * holds one AnalyticsAdapterConfig per adapter plus the uceEncoded string. The nested interfaces
 * declare the storage, timing and config-loading services the component relies on, all suspending
 * except the dependency accessors.
 */
package analytics.config

import android.app.Application
import app.billing.reporting.Event
import app.billing.reporting.EventReporter
import app.billing.reporting.Identifier
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.crypto.api.Crypto

interface AnalyticsComponent {
    fun getEventSink(): AnalyticsEventSink
    fun getCriterionValueStore(): CriterionValueStore
    fun getAdShownCounter(): AdShownCounter

    // Data models
    data class AnalyticsAdapterConfig(
        val serviceId: Int,
        val apiKey: String,
        val events: String,
        val options: Map<Any, Any>?
    )

    /**
     * Stored and read as a whole through AnalyticsPreferences.saveConfig and getConfig, and loaded
     * by ConfigSource.loadConfig. Both readers return it nullable, so callers must handle its
     * absence.
     */
    data class AnalyticsConfig(
        val adapters: List<AnalyticsAdapterConfig>,
        val uceEncoded: String
    )

    interface AnalyticsPreferences {
        suspend fun putDouble(key: String, value: Double)
        /**
         * The return type is non-null, so implementations must supply a value even for keys that
         * were never stored.
         */
        suspend fun getDouble(key: String): Double
        suspend fun saveConfig(config: AnalyticsConfig)
        suspend fun getConfig(): AnalyticsConfig?
        suspend fun putBoolean(key: String, value: Boolean)
        suspend fun getBoolean(key: String): Boolean
    }

    /**
     * Go by each accessor's return type rather than its name. For example, getEventSink here
     * returns AnalyticsPreferences, not the component's AnalyticsEventSink.
     */
    interface AnalyticsDependencies {
        fun getPreferences(): RequestProvider
        fun getRemoteConfig(): VendorConsentSource
        fun getAdsTracker(): Crypto.Cipher
        fun getApplication(): Application
        fun getAnalyticsWrapper(): Identifier
        fun getFlags(): ElapsedTimeSource
        fun getAppState(): ConfigSource
        fun getEventSink(): AnalyticsPreferences
        fun getSessionStore(): IntPreferences
    }

    interface CriterionValueStore {
        suspend fun setCriterionValue(key: String, value: Double)
        suspend fun saveCriterionValue(key: String, value: Double)
    }

    interface AdShownCounter {
        suspend fun getRewardedShownCount(): Int
        suspend fun getBannerShownCount(): Int
    }

    interface IntPreferences {
        /**
         * The default may be null while the result may not, so an implementation decides what a
         * missing key with a null default yields.
         */
        suspend fun getInt(key: String, defaultValue: Int?): Int
    }

    interface ElapsedTimeSource {
        suspend fun getElapsedTime(): Long
    }

    /**
     * Adds no members to EventReporter and only names it inside this component.
     */
    interface AnalyticsEventSink : EventReporter

    interface ConfigSource {
        suspend fun loadConfig(): AnalyticsConfig?
    }

    /**
     * Passes key and params straight to Event, and params defaults to null when omitted.
     */
    open class PropertiesEvent (key: String, params: Map<String, String>? = null) : Event(key, params)

}
