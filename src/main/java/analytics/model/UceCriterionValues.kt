/*
 * Keeps an in-memory cache in front of AnalyticsGateway, so each key is fetched at most once per
 * instance. Writes go to the gateway first and then to the cache.
 */
package analytics.model

import ads.tracker.AnalyticsGateway

class UceCriterionValues(
    private val analyticsRepository: AnalyticsGateway
) {
    private val values: HashMap<String, Double?> = HashMap()

    suspend fun getValue(key: String): Double {
        // A null from the gateway is cached as well, so that key is never fetched again and reads
        // as 0.0.
        if (!values.containsKey(key)) {
            values[key] = analyticsRepository.getCriterionValue(key)
        }

        return values[key] ?: 0.0
    }

    suspend fun setValue(key: String, value: Double) {
        analyticsRepository.setCriterionValue(key, value)
        values[key] = value
    }
}
