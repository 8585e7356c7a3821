/*
 * Converts BannerConfig to and from a JSON object with two required keys, handing each key's value
 * to a nested Moshi adapter fetched once in the constructor. fromJson accepts the keys in any
 * order and skips unknown ones. It fails if either key is missing or holds null. toJson writes
 * both keys in a fixed order and refuses a null value.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BannerConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerConfig>() {
    /**
     * The position of each name here fixes the index that selectName returns, so index 0 means
     * processingConfig and 1 means adapterConfig; reordering these names would swap the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("processingConfig",
        "adapterConfig")

    private val bannerProcessingConfigAdapter: JsonAdapter<BannerProcessingConfig> =
        moshi.adapter(BannerProcessingConfig::class.java, emptySet(), "processingConfig")

    private val adNetworkAdapterConfigAdapter: JsonAdapter<AdNetworkAdapterConfig> =
        moshi.adapter(AdNetworkAdapterConfig::class.java, emptySet(), "adapterConfig")

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BannerConfig").append(')') }

    public override fun fromJson(reader: JsonReader): BannerConfig {
        // Both stay null until their key is read, and a repeated key overwrites the earlier value,
        // so the last occurrence wins.
        var processingConfig: BannerProcessingConfig? = null
        var adapterConfig: AdNetworkAdapterConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // processingConfig
                    processingConfig = bannerProcessingConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("processingConfig", "processingConfig", reader)
                }
                1 -> {
                    // adapterConfig
                    adapterConfig = adNetworkAdapterConfigAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("adapterConfig", "adapterConfig",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, including any nested object or array, leaves the
                    // reader at the next key so the loop can go on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared reaches this point as null and raises missingProperty, while a
        // key present with a JSON null already failed with unexpectedNull.
        return BannerConfig(
            processingConfig = processingConfig ?:
                    throw Util.missingProperty("processingConfig", "processingConfig", reader),
            adapterConfig = adapterConfig ?:
                    throw Util.missingProperty("adapterConfig", "adapterConfig", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: BannerConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("processingConfig")
        bannerProcessingConfigAdapter.toJson(writer, value.processingConfig)
        writer.name("adapterConfig")
        adNetworkAdapterConfigAdapter.toJson(writer, value.adapterConfig)
        writer.endObject()
    }
}
