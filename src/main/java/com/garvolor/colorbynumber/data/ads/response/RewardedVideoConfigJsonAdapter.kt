/*
 * Converts RewardedVideoConfig to and from a JSON object holding two nested objects,
 * processingConfig and adapterConfig, each handed to the adapter Moshi supplies for its type.
 * fromJson accepts the keys in any order, collects them in nullable locals and then calls the
 * primary constructor directly. No defaults constructor or mask is needed because both properties
 * are required. toJson writes both keys in a fixed order through the same nested adapters.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RewardedVideoConfig].
 */
class RewardedVideoConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardedVideoConfig>() {
    /**
     * Index 0 and 1 of this list match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "processingConfig",
        "adapterConfig"
    )

    /**
     * Resolved once, when this adapter is created, so an adapter for the nested type must be
     * obtainable from the Moshi instance at that point.
     */
    private val rewardedVideoProcessingConfigAdapter: JsonAdapter<RewardedVideoProcessingConfig> =
        moshi.adapter(
        RewardedVideoProcessingConfig::class.java,
        emptySet(),
        "processingConfig"
    )

    private val adNetworkAdapterConfigAdapter: JsonAdapter<AdNetworkAdapterConfig> = moshi.adapter(
        AdNetworkAdapterConfig::class.java,
        emptySet(),
        "adapterConfig"
    )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RewardedVideoConfig)")
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. An explicit null for
     * either key throws unexpectedNull immediately.
     */
    override fun fromJson(reader: JsonReader): RewardedVideoConfig {
        var processingConfig: RewardedVideoProcessingConfig? = null
        var adapterConfig: AdNetworkAdapterConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter consumes the whole inner object and leaves the reader at
                    // the next key of this object.
                    processingConfig = rewardedVideoProcessingConfigAdapter.fromJson(reader)
                    if (processingConfig == null) {
                        throw Util.unexpectedNull("processingConfig",
                            "processingConfig", reader)
                    }
                }
                1 -> {
                    adapterConfig = adNetworkAdapterConfigAdapter.fromJson(reader)
                    if (adapterConfig == null) {
                        throw Util.unexpectedNull("adapterConfig", "adapterConfig",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // An absent key is reported only here, after endObject, through missingProperty. Each
        // Unit.let block just holds one throwing null check as an argument expression.
        return RewardedVideoConfig(
            processingConfig = Unit.let {
                processingConfig ?: throw Util.missingProperty("processingConfig",
                    "processingConfig", reader)
            },
            adapterConfig = Unit.let {
                adapterConfig ?: throw Util.missingProperty("adapterConfig", "adapterConfig",
                    reader)
            }
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardedVideoConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both nested objects are always written, and their contents are left entirely to the
        // nested adapters.
        writer.beginObject()
        writer.name("processingConfig")
        rewardedVideoProcessingConfigAdapter.toJson(writer, value.processingConfig)
        writer.name("adapterConfig")
        adNetworkAdapterConfigAdapter.toJson(writer, value.adapterConfig)
        writer.endObject()
    }
}
