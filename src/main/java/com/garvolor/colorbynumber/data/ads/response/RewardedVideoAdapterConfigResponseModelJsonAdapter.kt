/*
 * Converts RewardedVideoAdapterConfigResponseModel to and from JSON objects with Moshi. Reading
 * walks the object's keys once and matches each against a fixed name table. Each value goes to a
 * child adapter for its type, taken from the Moshi instance when this adapter is built, and
 * unknown keys are skipped. Required fields are checked twice: an explicit JSON null fails at
 * once, and a key that never appeared fails after the object closes. Writing emits the keys in a
 * fixed order.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardedVideoAdapterConfigResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardedVideoAdapterConfigResponseModel>() {

    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for
     * adNetworkId through 3 for extra, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adNetworkId", "adUnitId", "appId", "extra")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "adNetworkId"
    )
    /**
     * Shared by adUnitId and appId, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "adUnitId"
    )
    private val nullableDictionaryDynamicDataResponseModelAdapter: JsonAdapter<DictionaryDynamicDataResponseModel?> =
        moshi.adapter(
            DictionaryDynamicDataResponseModel::class.java,
            emptySet(),
            "extra"
        )

    override fun toString(): String = "GeneratedJsonAdapter(RewardedVideoAdapterConfigResponseModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RewardedVideoAdapterConfigResponseModel {
        reader.beginObject()
        var adNetworkId: Int? = null
        var adUnitId: String? = null
        var appId: String? = null
        var extra: DictionaryDynamicDataResponseModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adNetworkId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adNetworkId", "adNetworkId", reader)
                1 -> adUnitId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adUnitId", "adUnitId", reader)
                2 -> appId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appId", "appId", reader)
                // No null check here, so a JSON null and an absent key both give a model with
                // extra = null.
                3 -> extra = nullableDictionaryDynamicDataResponseModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected and the last value read wins; for example, two
        // adNetworkId entries of 1 then 5 yield 5.
        return RewardedVideoAdapterConfigResponseModel(
            adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId", reader),
            adUnitId = adUnitId ?: throw Util.missingProperty("adUnitId", "adUnitId", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            extra = extra
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardedVideoAdapterConfigResponseModel?) {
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
        // A null extra goes through the nullable adapter, so whether the extra key appears in the
        // output depends on the writer's serializeNulls setting.
        nullableDictionaryDynamicDataResponseModelAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
