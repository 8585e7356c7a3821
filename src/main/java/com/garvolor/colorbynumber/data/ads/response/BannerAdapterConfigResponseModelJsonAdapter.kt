/*
 * Parses and writes BannerAdapterConfigResponseModel and requires the three non-null properties to
 * be present and non-null in the JSON. Values are gathered into nullable locals while the names
 * are scanned. Only after endObject is each required value checked, so a missing field is reported
 * by name. The two string properties share one String adapter, and the optional extra goes to the
 * nested dictionary adapter.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerAdapterConfigResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerAdapterConfigResponseModel>() {
    /**
     * The option order gives adNetworkId index 0, adUnitId 1, appId 2 and extra 3, matching the
     * when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "adNetworkId",
            "adUnitId",
            "appId",
            "extra",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "adNetworkId",
        )
    /**
     * This one adapter serves both adUnitId and appId because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "adUnitId",
        )
    private val nullableDictionaryDynamicDataResponseModelAdapter:
            JsonAdapter<DictionaryDynamicDataResponseModel?> =
        moshi.adapter(
            DictionaryDynamicDataResponseModel::class.java,
            emptySet(),
            "extra",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"BannerAdapterConfigResponseModel"})"

    override fun fromJson(reader: JsonReader): BannerAdapterConfigResponseModel {
        // Nullable locals tell "not seen yet" apart from a real value, including an adNetworkId of
        // 0.
        var adNetworkId: Int? = null
        var adUnitId: String? = null
        var appId: String? = null
        var extra: DictionaryDynamicDataResponseModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws at once through
                    // unexpectedNull; for example, {"adNetworkId":null} fails here and not at
                    // construction.
                    adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adNetworkId", "adNetworkId",
                        reader,
                    )
                }

                1 -> {
                    adUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adUnitId", "adUnitId",
                        reader,
                    )
                }

                2 -> {
                    appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appId",
                        "appId",
                        reader,
                    )
                }

                3 -> {
                    extra = nullableDictionaryDynamicDataResponseModelAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields never seen in the object throw missingProperty, while extra may be
        // absent and stays null.
        return BannerAdapterConfigResponseModel(
            adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId", reader),
            adUnitId = adUnitId ?: throw Util.missingProperty("adUnitId", "adUnitId", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            extra = extra,
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerAdapterConfigResponseModel?) {
        // Null models are rejected here; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adNetworkId")
        intAdapter.toJson(writer, value.adNetworkId)
        writer.name("adUnitId")
        stringAdapter.toJson(writer, value.adUnitId)
        writer.name("appId")
        stringAdapter.toJson(writer, value.appId)
        writer.name("extra")
        nullableDictionaryDynamicDataResponseModelAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
