/*
 * Reports analytics events and revenue through the Adjust SDK, using a name-to-token table read
 * from a JSON config. The base constructor calls parseEventNames, which fills both eventNames and
 * eventTokenMap, so only names found in that config are ever reported. launch starts the SDK in
 * production mode and then hooks every activity's pause and resume into it.
 */
package com.garvolor.analytics.data.model.adapters

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.google.gson.Gson

import app.billing.reporting.Event
import app.billing.reporting.RevenueType
import app.logging.Logger as Logger2

class AdjustAnalyticsAdapter(eventsJson: String, val application: Application, val appToken: String, val customUserId: String) : AnalyticsAdapter(eventsJson) {
    /**
     * Set inside parseEventNames while the base constructor runs; since it has no initializer, the
     * subclass's own initialization does not overwrite it afterwards.
     */
    lateinit var eventTokenMap: Map<String, String>

    override fun parseEventNames(eventsJson: String): List<String> {
        super.parseEventNames(eventsJson)

        return try {
            val adjustSupportedEvents = Gson().fromJson(
                eventsJson,
                AdjustSupportedEvents::class.java
            )
            // Example: {"events":[{"name":"purchase","token":"t1"}]} gives eventTokenMap
            // {purchase=t1} and eventNames [purchase].
            eventTokenMap = adjustSupportedEvents.events.associate { it.name to it.token }
            adjustSupportedEvents.events.map { it.name }
        } catch (e: Exception) {
            Logger2.instance.logError(e)
            // After any parse failure the map is empty, so every later trackEvent and trackRevenue
            // call quietly does nothing.
            eventTokenMap = emptyMap()
            emptyList()
        }
    }

    override fun trackEvent(event: Event) {
        // An event whose key has no token is dropped; its params become Adjust partner parameters.
        eventTokenMap[event.key]?.let {
            val adjustEvent = AdjustEvent(it)
            event.params?.forEach {
                adjustEvent.addPartnerParameter(
                    it.key,
                    it.value
                )
            }
            Adjust.trackEvent(adjustEvent)
        }
    }

    override fun trackRevenue(value: Double, currency: String, revenueType: RevenueType) {
        // The token is looked up by the revenue type's value, so each type must be listed as an
        // event name in the JSON to be reported.
        eventTokenMap[revenueType.value]?.let {
            val adjustEvent = AdjustEvent(it).apply {
                setRevenue(value, currency)
            }
            Adjust.trackEvent(adjustEvent)
        }
    }

    override fun launch() {
        Logger2.instance.logInfo("Analytics: Adjust: launch. Supported events: ${eventNames}")
        // The gdid parameter is attached to every session.
        Adjust.addSessionCallbackParameter("gdid", customUserId)

        val adjustConfig = AdjustConfig(application, appToken, "production").apply {
            setExternalDeviceId(customUserId)
        }
        Adjust.onCreate(adjustConfig)
        // Called once directly because the callbacks registered below only see pause and resume
        // transitions that happen later.
        Adjust.onResume()

        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Forwards every activity's pause and resume to the SDK and ignores the other lifecycle
     * events.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

    }

    /**
     * Gson target for the config JSON; each entry has a token in addition to the base name and
     * params.
     */
    data class AdjustSupportedEvents(
        val events: List<AdjustSupportedEvent>
    )

    data class AdjustSupportedEvent(
        val name: String,
        val token: String,
        val params: Any?
    )
}
