/*
 * Resolves the audio ad analytics interactor from AnalyticsModule in a named Toothpick scope whose
 * ICoreAnalyticsApi appends every sent event to a list. It then checks the exact events that one
 * impression call and one revenue call produce.
 */
package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.colorbynumber.di.toothpick.module.AnalyticsModule
import com.garvolor.colorbynumber.domain.model.analytics.AdRevenueEvent
import com.garvolor.colorbynumber.domain.model.analytics.AdRevenueType
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.config.Module

/** The audio ad's impression and revenue, as AnalyticsModule binds the interactor, reach the plugin's analytics. */
@RunWith(RobolectricTestRunner::class)
class AudioAdAnalyticsInteractorTest {

    private val sent = mutableListOf<Any>()

    /**
     * Opened while JUnit builds the instance, and every test reuses the same scope name, so close
     * must run after each one.
     */
    private val interactor = Toothpick.openScope(SCOPE).installModules(
        AnalyticsModule(),
        object : Module() { init {
            bind(ICoreAnalyticsApi::class.java).toInstance(object : ICoreAnalyticsApi {
                override fun sendEvent(event: Any) { sent += event }
            })
        } }
    ).getInstance(IAudioAdAnalyticsInteractor::class.java)

    @After
    fun close() = Toothpick.closeScope(SCOPE)

    @Test
    fun impressionAndRevenueAreSentWithPositionAndUsd() {
        interactor.submitAudioAdImpression(0.0015)
        interactor.submitAudioAdRevenue(0.0015)

        // Events arrive in call order: the impression first, then the revenue.
        val impression = sent[0] as AnalyticsEvent
        assertEquals("Ad_AudioIcon_Impression", impression.eventName)
        assertEquals(
            listOf(AnalyticsParam("Revenue", "0.0015"), AnalyticsParam("Position", "inGameAudioIcon")),
            impression.params
        )
        // The revenue amount goes out unchanged, in USD.
        assertEquals(AdRevenueEvent(0.0015, "USD", AdRevenueType.Ad), sent[1])
        assertEquals(2, sent.size)
    }

    private companion object {
        const val SCOPE = "AudioAdAnalyticsInteractorTest"
    }
}
