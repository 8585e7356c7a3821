/*
 * Converts PrebidBidderModel to and from a JSON object with the single key adapterConfig. The
 * value of that key goes to whichever adapter Moshi supplies for AdNetworkAdapterModel. fromJson
 * skips any other key and throws if adapterConfig is null or absent. toJson writes only that one
 * key.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrebidBidderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrebidBidderModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adapterConfig")

    private val prebidBidderAdapterAdapter: JsonAdapter<AdNetworkAdapterModel> =
            moshi.adapter(AdNetworkAdapterModel::class.java, emptySet(), "adapterConfig")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): PrebidBidderModel {
        // The local has a different name from the property, but it is filled from the
        // adapterConfig key and passed as the adapterConfig constructor argument.
        var prebidBidderAdapter: AdNetworkAdapterModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prebidBidderAdapter =
                        prebidBidderAdapterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adapterConfig",
                        "adapterConfig", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key is skipped too, so the reader stays aligned on
                    // names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PrebidBidderModel(adapterConfig = prebidBidderAdapter ?: throw
                Util.missingProperty("adapterConfig", "adapterConfig", reader))
    }

    public override fun toJson(writer: JsonWriter, value: PrebidBidderModel?) {
        // A null value is rejected, so nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adapterConfig")
        prebidBidderAdapterAdapter.toJson(writer, value.adapterConfig)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PrebidBidderModel").append(')')
    }
}
