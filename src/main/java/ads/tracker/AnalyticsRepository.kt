/*
 * Implements AnalyticsGateway on top of a remote config source and local preferences. loadConfig
 * fetches or restores a config, saves it and emits it into a replayed shared flow. getConfig and
 * getConfigFlow read from that flow. Sent-event flags are cached in memory over preference
 * storage, and criterion values go straight to preferences under prefixed keys.
 */
package ads.tracker

import analytics.config.AdapterConfig
import analytics.config.AnalyticsConfig
import analytics.config.AnalyticsPreferences
import analytics.config.ConfigSource
import app.core.RequestProvider
import app.crypto.api.Crypto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class AnalyticsRepository(
    private val dispatchers: RequestProvider,
    private val remoteDataSource: ConfigSource,
    private val localDataSource: AnalyticsPreferences,
    private val decryptor: Crypto.Cipher
) : AnalyticsGateway {

    /**
     * Used as the coroutine context for both getConfig and loadConfig.
     */
    private val configScope = dispatchers.createRequest("config context")
    /**
     * Conflated, so collectors and getConfig see only the latest config; getConfig gives null until
     * loadConfig has sent one.
     */
    private val configState = MutableSharedFlow<AnalyticsConfig?>(replay = 1)
    /**
     * In-memory cache of sent flags, filled by both the setter and the first read of each id.
     */
    private val sentEvents = HashMap<String, Boolean>()
    /**
     * Handed out as is, so each new collector first gets the last emitted config from the replay
     * slot.
     */
    private val configFlow = configState

    override suspend fun getConfig() = withContext(configScope) {
        configState.replayCache.firstOrNull()
    }

    // Falls back to the locally stored config when the remote one is unavailable.
    override suspend fun loadConfig() {
        withContext(configScope) {
            // If the remote source returns null and the local one also has nothing, nothing is
            // emitted and the previous config stays current.
            remoteDataSource.loadConfig()?.run {
                val adaptersCfg = adapters.map {
                    // Empty events stay "" instead of going through the cipher. Non-empty ones are
                    // replaced by decryptor.encrypt(events).
                    AdapterConfig(it.serviceId, it.apiKey, if (it.events.isEmpty()) "" else decryptor.encrypt(it.events), it.options)
                }
                AnalyticsConfig(adaptersCfg, uceEncoded).also {
                    // Saved before it is emitted, so a later local fallback restores this same
                    // config.
                    localDataSource.saveConfig(it)
                    configState.emit(it)
                }
            } ?: localDataSource.getConfig()?.also {
                configState.emit(it)
            }
        }
    }

    override suspend fun setUceSentEvent(eventId: String) {
        sentEvents[eventId] = true
        localDataSource.putBoolean(UCE_SENT_EVENT_PREFIX + eventId, true)
    }

    override suspend fun getUceSentEvent(eventId: String): Boolean {
        // An id seen once is answered from memory, so storage is read at most once per id.
        if (sentEvents.containsKey(eventId)) {
            return sentEvents[eventId] ?: false
        }
        localDataSource.getBoolean(UCE_SENT_EVENT_PREFIX + eventId).also {
            sentEvents[eventId] = it
        }
        return sentEvents[eventId] ?: false
    }

    override suspend fun setCriterionValue(networkId: String, value: Double) {
        localDataSource.putDouble(UCE_CRITERION_VALUE_PREFIX + networkId, value)
    }

    override fun getConfigFlow(): Flow<AnalyticsConfig?> = configFlow

    /**
     * Returns whatever is stored under the prefixed key, null when the interface's nullable result
     * applies.
     */
    override suspend fun getCriterionValue(networkId: String) = localDataSource.getDouble(UCE_CRITERION_VALUE_PREFIX + networkId)

    private companion object {
        const val UCE_SENT_EVENT_PREFIX = "com.garvolor.uce.sentevents."
        const val UCE_CRITERION_VALUE_PREFIX = "com.garvolor.uce.criterionvalues."
    }
}
