/*
 * Fires one-shot analytics events once a session's accumulated criterion values reach each
 * configured event's thresholds. The event list comes from the analytics config: the encoded field
 * is passed through the cipher, pushed into configFlow, parsed with Gson and swapped into events,
 * and then every event is checked. Criterion updates either overwrite or add to a stored value and
 * then start a check pass. A pass sends an event only if it is not yet marked sent, the session
 * duration is within its limit and every criterion is met, and it then marks the event as sent.
 */
package com.garvolor.analytics.data

import ads.tracker.AnalyticsGateway
import analytics.config.AnalyticsComponent
import analytics.config.AnalyticsEventSink
import analytics.model.UceCriterionValues
import app.core.RequestProvider
import app.domain.repository.SessionData
import app.crypto.api.Crypto
import com.google.gson.Gson
import com.garvolor.analytics.data.model.UcEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UceTracker(
    private val dispatchers: RequestProvider,
    private val sessionRepository: SessionData,
    private val analyticsRepository: AnalyticsGateway,
    private val analyticsManager: AnalyticsEventSink,
    private val decryptor: Crypto.Cipher,
) : AnalyticsComponent.CriterionValueStore {
    /**
     * With replay 1 the latest decoded config is kept for the parsing collector even if it is
     * emitted before that collector subscribes.
     */
    private val configFlow = MutableSharedFlow<String>(replay = 1)
    private val criterionChecker = UceCriterionValues(
        analyticsRepository = analyticsRepository,
    )

    /**
     * This list is replaced as a whole on each valid config, never changed in place.
     */
    private var events: List<UcEvent> = ArrayList()
    private val coroutineScope = dispatchers.createRequest("uce")
    private val criterionMutex = Mutex()
    private val sendMutex = Mutex()

    init {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            configFlow.collect { encryptedConfig ->
                val decryptedConfig = Gson().fromJson(
                    encryptedConfig,
                    UceConfig::class.java,
                )
                // Gson ignores Kotlin null-safety, so events can be null despite its type; a
                // config without the list keeps the previous events.
                if (decryptedConfig != null && decryptedConfig.events != null) {
                    events = decryptedConfig.events
                    GlobalScope.launch(dispatchers.createMaybe()) {
                        // A null name asks for a pass over all events after a new config arrives.
                        checkAndSendEvents(null)
                    }
                }
            }
        }

        // Decodes the UCE config from the analytics config and hands it to the parser above.
        // XorCipher.encrypt is the decoding side (base64 in, plain text out), as for the ad configs.
        dispatchers.createObservable().launch {
            analyticsRepository.getConfigFlow().collect { config ->
                config ?: return@collect
                val encryptedUceConfig =
                    decryptor.encrypt(
                        config.uceEncoded,
                    )
                configFlow.emit(encryptedUceConfig)
            }
        }
    }

    override suspend fun setCriterionValue(
        name: String,
        value: Double,
    ) {
        // The write runs in the background without criterionMutex, so the caller does not wait for
        // it.
        GlobalScope.launch(dispatchers.createMaybe()) {
            criterionChecker.setValue(name, value)
            dispatchers.createObservable().launch(coroutineScope) {
                checkAndSendEvents(name)
            }
        }
    }

    override suspend fun saveCriterionValue(
        name: String,
        value: Double,
    ) {
        // The lock makes read-add-write atomic: with 2.0 stored, two concurrent saves of 1.0 give
        // 4.0, not 3.0.
        criterionMutex.withLock {
            val newValue = criterionChecker.getValue(name) + value
            criterionChecker.setValue(name, newValue)
        }
        dispatchers.createObservable().launch(coroutineScope) {
            checkAndSendEvents(name)
        }
    }

    private suspend fun checkAndSendEvents(name: String?) {
        // Snapshot, so a config swap during the pass does not change the list being iterated.
        val list = events
        val categoryName = name
        if (categoryName != null) {
            list.filter { it.title == categoryName }
        }

        // Passes are serialized so one pass's setUceSentEvent finishes before another pass reads
        // getUceSentEvent for the same title.
        sendMutex.withLock {
            list.forEach { event ->
                if (shouldSend(event)) {
                    analyticsManager.trackEvent(
                        event =
                            AnalyticsComponent.PropertiesEvent(event.title),
                    )
                    // The title doubles as the event id for the sent flag.
                    analyticsRepository.setUceSentEvent(
                        eventId = event.title,
                    )
                }
            }
        }
    }

    /**
     * An event with no criteria counts as met and is gated only by the sent flag and the time
     * limit.
     */
    private suspend fun areAllCriterionMet(event: UcEvent): Boolean =
        event.criteria.all { (fieldName, criterion) ->
            val value = criterionChecker.getValue(fieldName)
            // A criterion is met at or above its threshold: threshold 5.0 with value 5.0 gives 5.0
            // > 5.0 false, so it is met.
            !(criterion > value)
        }

    private suspend fun isWithinTimeLimit(event: UcEvent): Boolean {
        val sessionDuration = sessionRepository.getSessionDuration()
        // A duration equal to hoursLimit still passes.
        return sessionDuration <= event.hoursLimit
    }

    /**
     * The first failing check returns false and the remaining checks are not evaluated.
     */
    private suspend fun shouldSend(event: UcEvent): Boolean {
        val isSent = analyticsRepository.getUceSentEvent(event.title)
        if (isSent) return false

        if (!isWithinTimeLimit(event)) return false

        return areAllCriterionMet(event)
    }

    /**
     * Gson target for the decoded config text.
     */
    data class UceConfig(
        val events: List<UcEvent>,
    )
}
