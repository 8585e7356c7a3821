/*
 * Declares suspend operations to load and read the analytics config, observe it as a flow, mark
 * UCE events as sent and store a per-network criterion value.
 */
package ads.tracker

import analytics.config.AnalyticsConfig
import kotlinx.coroutines.flow.Flow

interface AnalyticsGateway {
    suspend fun getConfig(): AnalyticsConfig?
    suspend fun loadConfig()
    suspend fun setUceSentEvent(eventId: String)
    suspend fun getUceSentEvent(eventId: String): Boolean
    suspend fun setCriterionValue(networkId: String, value: Double)
    fun getConfigFlow(): Flow<AnalyticsConfig?>
    suspend fun getCriterionValue(networkId: String): Double?
}
