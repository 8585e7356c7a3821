/*
 * Persists analytics settings for the AnalyticsComponent.AnalyticsPreferences contract across two
 * stores. The whole analytics config goes as one JSON string under a single SettingsStore key.
 * Individual flags and doubles go into the PreferenceStore under caller-supplied keys. saveConfig
 * maps each adapter config into an AnalyticsConfigSave record and serialises the lot with Moshi;
 * getConfig reverses the mapping. Doubles are kept as raw 64-bit patterns in long slots, so
 * putDouble and getDouble must be used as a pair on the same key.
 */
package com.garvolor.colorbynumber.data.analytics

import analytics.config.AnalyticsComponent
import app.startup.data.PreferenceStore
import app.startup.data.SettingsStore
import app.logging.Logger as Logger2
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Data source that take care of storing analytics configs.
 */
class AnalyticsLocalDataSource(
    private val sharedPrefsAppService: SettingsStore,
    private val analyticsStorage: PreferenceStore,
    private val moshi: Moshi
) : AnalyticsComponent.AnalyticsPreferences
{

    override suspend fun getConfig(): AnalyticsComponent.AnalyticsConfig?
    {
        // The null default means a never-saved config skips parsing and reaches the final null
        // return.
        val jsonSafe = sharedPrefsAppService.getString(SettingsStore.SettingsKey.ANALYTICS_CONFIG, null)
        val config: Config?
        if (jsonSafe != null)
        {
            val adapter = moshi.adapter(Config::class.java)
            try
            {
                // Malformed JSON, or a missing or null required field, throws inside this try and
                // ends as a logged exception and a null result instead of propagating.
                config = adapter.fromJson(jsonSafe)
                if (config != null)
                {
                    return AnalyticsComponent.AnalyticsConfig(
                        config.configs.map {
                            AnalyticsComponent.AnalyticsAdapterConfig(
                                it.serviceId,
                                it.apiKey,
                                it.events,
                                it.options
                            )
                        },
                        config.uce
                    )
                }
            } catch (e: Exception)
            {
                // Only this fixed message is logged; control then falls through to return null.
                Logger2.instance.logException(RuntimeException("AnalyticsLocalDataSource cannot parse analytics config"))
            }
        }
        return null
    }

    override suspend fun getBoolean(key: String): Boolean
    {
        // An unset key reads as false.
        return analyticsStorage.getBoolean(key, false)
    }

    override suspend fun saveConfig(config: AnalyticsComponent.AnalyticsConfig)
    {
        val adapter = moshi.adapter(Config::class.java)

        // config.uceEncoded is stored in the JSON field uce, and getConfig passes that value back
        // as the second AnalyticsConfig argument.
        val safeString = adapter.toJson(
            Config(
                config.adapters.map {
                    AnalyticsConfigSave(
                        it.serviceId,
                        it.apiKey,
                        it.events,
                        it.options
                    )
                },
                config.uceEncoded
            )
        )

        sharedPrefsAppService.setString(SettingsStore.SettingsKey.ANALYTICS_CONFIG, safeString)

    }

    override suspend fun putBoolean(key: String, value: Boolean)
    {
        analyticsStorage.setBoolean(key, value)
    }

    override suspend fun putDouble(key: String, value: Double)
    {
        // toRawBits keeps the exact bit pattern, so 1.5 is stored as the long 0x3FF8000000000000
        // and reads back unchanged.
        analyticsStorage.putLong(key, value.toRawBits())
    }

    override suspend fun getDouble(key: String): Double
    {
        // An unset key yields the long 0, whose bits decode to 0.0.
        return Double.fromBits(analyticsStorage.getLong(key, 0))
    }


    // Serialised as {"configs":[...],"uce":"..."} by AnalyticsLocalDataSource_ConfigJsonAdapter.
    @JsonClass(generateAdapter = true)
    data class Config(
        val configs: List<AnalyticsConfigSave>, val uce: String
    )

    // serviceId, apiKey and events are required when reading; options may be absent or null.
    @JsonClass(generateAdapter = true)
    data class AnalyticsConfigSave(
        val serviceId: Int,
        val apiKey: String,
        val events: String,
        val options: Map<Any, Any>?
    )
}
