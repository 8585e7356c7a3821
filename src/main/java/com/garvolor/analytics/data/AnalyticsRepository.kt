/*
 * Each remote event becomes one EventConfig, in the same order, so a payload that fails to parse
 * only empties that event's enabled list. The local save runs only on the remote path, after every
 * event is mapped. The fallback path returns the stored list and writes nothing.
 */
package com.garvolor.analytics.data

import app.shared.analytics.config.ConfigRepository
import app.shared.analytics.config.model.EventConfig
import app.shared.analytics.config.source.LocalDataSource
import app.shared.analytics.config.source.RemoteDataSource
import app.shared.security.crypto.Decryptor
import app.shared.util.logging.ErrorReporter
import com.google.gson.Gson
import com.garvolor.analytics.data.model.SupportedEvent

/**
 * Fetches the remote config, decrypts each event's supported events and saves the result
 * locally; falls back to the local store when the remote config is missing.
 */
class AnalyticsRepository(
    private val analyticsRemoteDataSource: RemoteDataSource,
    private val analyticsLocalDataSource: LocalDataSource,
    private val decryptor: Decryptor
) : ConfigRepository {

    /**
     * DTO matching `{ "events": [ ... ] }` for Gson.
     */
    data class SupportedEvents(
        val events: List<SupportedEvent>
    )

    override suspend fun getConfig(): List<EventConfig>? {
        val remoteEventsList = analyticsRemoteDataSource.fetchEvents() ?: return analyticsLocalDataSource.loadConfigs()
        val mappedEventsList = remoteEventsList.map { remoteEvent ->

            val supportedEvents: List<SupportedEvent> = if (remoteEvent.encrypted.isNullOrEmpty()) emptyList() else {
                // Decryption sits outside the try, so an exception it throws leaves getConfig and
                // nothing is saved; only parsing failures are caught below.
                val decrypted = decryptor.decrypt(remoteEvent.encrypted)
                try {
                    Gson().fromJson(decrypted, SupportedEvents::class.java).events
                } catch (e: Exception) {
                    // The event still gets a config, with an empty enabled list.
                    ErrorReporter.report(e)
                    emptyList()
                }
            }

            EventConfig(
                id = remoteEvent.id,
                name = remoteEvent.name,
                enabled = supportedEvents,
                params = remoteEvent.params
            )
        }

        /**
         * An empty remote list is mapped to an empty list and still saved.
         */
        analyticsLocalDataSource.saveConfigs(mappedEventsList)

        return mappedEventsList
    }
}
