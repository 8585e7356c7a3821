/*
 * Base for analytics backends: it reads supported event names from a JSON config while being
 * constructed and leaves reporting to subclasses. trackEvent and launch must be implemented, while
 * revenue and user-property reporting do nothing by default.
 */
package com.garvolor.analytics.data.model.adapters

import com.google.gson.Gson
import com.garvolor.analytics.data.model.SupportedEvent

import app.billing.reporting.Event
import app.billing.reporting.RevenueType
import app.logging.Logger as Logger2

abstract class AnalyticsAdapter(eventsJson: String) {
    // Filled while constructing; subclasses may parse extra data in their override
    var eventNames: List<String> = parseEventNames(eventsJson)

    /**
     * Logs and returns an empty list if the JSON fails to parse or has no events.
     */
    open fun parseEventNames(eventsJson: String): List<String> {
        return try {
            val supportedEvents = Gson().fromJson(
                eventsJson,
                SupportedEvents::class.java
            )

            supportedEvents.events.map { it.name }
        } catch (e: Exception) {
            Logger2.instance.logError(e)
            emptyList()
        }
    }

    abstract fun trackEvent(event: Event)
    open fun trackRevenue(value: Double, currency: String, revenueType: RevenueType) {}
    open fun setUserProperties(userProperties: Event) {}

    abstract fun launch()

    data class SupportedEvents(
        val events: List<SupportedEvent>
    )
}
